/*
 * Handles uncaught playback coroutine failures by reporting each one as non-fatal and then pushing
 * Unit into the view model's errors flow.
 */
package app.player.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.reportNonFatal

internal class PlaybackErrorHandler(private val viewModel: PlayerViewModel) :
  CoroutineExceptionHandler,
  AbstractCoroutineContextElement(CoroutineExceptionHandler) {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    reportNonFatal("Playback repository error", "", exception)
    // tryEmit never suspends, so a value the flow cannot take is lost.
    viewModel.errors.tryEmit(
      Unit
    )
  }
}
