package app.dortetor;

import rx.k_2;

/**
 * Every hook returns its argument unchanged, so a subclass only changes behaviour for the hooks it
 * overrides.
 */
public abstract class DorteTor {

    @Deprecated
    public <T> rx.h_2.a_2<T> onSingleCreate(rx.h_2.a_2<T> onSubscribe) {
        return onSubscribe;
    }

    @Deprecated
    public <T, R> rx.d.b_2<? extends R, ? super T> onObservableLift(rx.d.b_2<? extends R, ? super T> operator) {
        return operator;
    }

    @Deprecated
    public <T> Throwable onError(Throwable error) {
        return error;
    }

    @Deprecated
    public <T> k_2 onCompletableCreate(k_2 onSubscribe) {
        return onSubscribe;
    }

    @Deprecated
    public <T> rx.d.a_2<T> onObservableSubscribe(rx.h_2<? extends T> instance, rx.d.a_2<T> onSubscribe) {
        return onSubscribe;
    }

}
