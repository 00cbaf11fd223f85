/*
 * Coroutine exception handler that reports every uncaught failure as non-fatal under "Failed to
 * set index points" and does nothing further.
 */
package app.player.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.reportNonFatal

/**
 * The context key comes from the caller rather than being fixed.
 */
class IndexPointsExceptionHandler(key: CoroutineContext.Key<*>) :
  CoroutineExceptionHandler,
  AbstractCoroutineContextElement(key) {

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    reportNonFatal("Failed to set index points", "", exception)
  }

}
