/*
 * Base class for RxJava creation, lift and error hooks, all deprecated, whose default bodies
 * return their argument untouched. DefaultDorteTor overrides none of them, so through it each call
 * is an identity.
 */
package app.dortetor;

import io.reactivex.CompletableOnSubscribe;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableOperator;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

public abstract class DorteTor {

    @Deprecated
    public <T> SingleOnSubscribe<T> onSingleCreate(SingleOnSubscribe<T> onSubscribe) {
        return onSubscribe;
    }

    @Deprecated
    public <T, R> ObservableOperator<? extends R, ? super T> onObservableLift(ObservableOperator<? extends R, ? super T> operator) {
        return operator;
    }

    @Deprecated
    public <T> Throwable onError(Throwable error) {
        return error;
    }

    @Deprecated
    public <T> CompletableOnSubscribe onCompletableCreate(CompletableOnSubscribe onSubscribe) {
        return onSubscribe;
    }

    /**
     * The Single argument is ignored; only the ObservableOnSubscribe passed in is returned.
     */
    @Deprecated
    public <T> ObservableOnSubscribe<T> onObservableSubscribe(Single<? extends T> instance, ObservableOnSubscribe<T> onSubscribe) {
        return onSubscribe;
    }

}
