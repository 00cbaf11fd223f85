/*
 * Logs each uncaught coroutine failure as an error with the message "Progress failed", under the
 * standard CoroutineExceptionHandler key, without rethrowing it.
 */
package app.player.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

internal class ProgressExceptionHandler :
  CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    Logger.error(exception, "Progress failed")
  }
}
