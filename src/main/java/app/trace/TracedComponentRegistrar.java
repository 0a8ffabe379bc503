package app.trace;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.c_2;
import com.google.firebase.components.e_2;
import com.google.firebase.components.i_2;

import java.util.ArrayList;
import java.util.List;

public class TracedComponentRegistrar implements i_2 {

    /**
     * try/finally keeps begin/end paired even when create throws.
     */
    private static Object wrapTraced(final String traceName, final c_2<?> component,
                                     final e_2 container) {
        try {
            Tracer.begin(traceName);
            final Object o;
            o = component.h().create(container);
            return o;
        } finally {
            Tracer.end();
        }
    }

    @Override
    public List<c_2<?>> a(final ComponentRegistrar componentRegistrar) {
        List<c_2<?>> list = new ArrayList<c_2<?>>();

        // Elements whose i() is null pass through unchanged. The rest are rebuilt through t() so
        // each create runs inside a trace section named by that value.
        for (final c_2 component : componentRegistrar.getComponents()) {
            c_2<?> local;

            final String serviceName = component.i();
            if (serviceName != null) {
                local = component.t(c -> wrapTraced(serviceName, component, c));
            } else {
                local = component;
            }
            list.add(local);
        }
        return list;
    }
}
