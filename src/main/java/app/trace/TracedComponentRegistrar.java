/*
 * Post-processes a registrar's components so that creating any named component runs inside a
 * Firebase trace section. processRegistrar returns a new list in the registrar's order. Each
 * wrapped factory calls wrapTraced, which delegates to the component's original factory.
 */
package app.trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

public class TracedComponentRegistrar implements ComponentRegistrarProcessor {

    /**
     * popTrace sits in finally, so each push is paired with a pop even when the factory throws,
     * which keeps the trace stack balanced.
     */
    private static Object wrapTraced(final String traceName, final Component<?> component,
                                     final ComponentContainer container) {
        try {
            FirebaseTrace.pushTrace(traceName);
            final Object o;
            o = component.getFactory().create(container);
            return o;
        } finally {
            FirebaseTrace.popTrace();
        }
    }

    @Override
    public List<Component<?>> processRegistrar(final ComponentRegistrar componentRegistrar) {
        List<Component<?>> list = new ArrayList<Component<?>>();

        // Elements whose getName() is null pass through unchanged. The rest are rebuilt through withFactory() so
        // each create runs inside a trace section named by that value.
        for (final Component component : componentRegistrar.getComponents()) {
            Component<?> local;

            final String serviceName = component.getName();
            if (serviceName != null) {
                local = component.withFactory(c -> wrapTraced(serviceName, component, c));
            } else {
                local = component;
            }
            list.add(local);
        }
        return list;
    }
}
