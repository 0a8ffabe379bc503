package app.referrer2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The service side of a binder interface: the binder is its own interface.
 */
public abstract class BinderBase extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
