package com.fenrevik.playabletutorial

import io.reactivex.w_2
import z9.b_2

/**
 * Shared by postEvent and every observe call in the process.
 */
private val subject = b_2.H<Any>()

object TutorialEventBus {
    @JvmStatic
    fun postEvent(event: Any) {
        subject.onNext(event)
    }

    fun <T> observe(event: Class<T>): w_2<T> {
        return subject.n().s(event)
    }
}
