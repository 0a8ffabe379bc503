/*
 * Publishers post named events through one shared subject, and subscribers filter that stream by
 * class through observeEvents.
 */
package app.events

import android.os.Bundle
import io.reactivex.Observable
import kotlin.jvm.JvmStatic
import io.reactivex.subjects.PublishSubject

object NotificationEventBus {

    /**
     * Emits only to current subscribers, so events posted before subscribing are lost.
     */
    private val subject = PublishSubject.create<Any>()

    private fun post(event: Any) {
        subject.onNext(event)
    }

    @JvmStatic
    fun publish(name: String) {
        post(FenreVikNotificationEvent(name = name))
    }

    @JvmStatic
    fun publish(name: String, data: Bundle) {
        post(FenreVikNotificationEvent(name, data))
    }

    fun <T> observeEvents(event: Class<T>): Observable<T> {
        // hide() stops callers from casting the stream back to the subject and posting directly.
        return subject.hide().ofType(event)
    }
}
