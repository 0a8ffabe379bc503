/*
 * Relays any object from postEvent to observers of a class; only events posted after subscribing
 * arrive.
 */
package com.fenrevik.playabletutorial

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

private val subject = PublishSubject.create<Any>()

object TutorialEventBus {
    @JvmStatic
    fun postEvent(event: Any) {
        subject.onNext(event)
    }

    fun <T> observe(event: Class<T>): Observable<T> {
        return subject.hide().ofType(event)
    }
}
