/*
 * Reacts to an uncaught coroutine failure by showing the given activity's error toast and then
 * finishing that activity.
 */
package com.velbero.app.deeplink

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DeepLinkExceptionHandler(
    private val activity: DeepLinkHandlerActivity
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        activity.showError()
        activity.finish()
    }
}
