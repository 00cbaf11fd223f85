/*
 * Handles failures of the guide-loading coroutine it is attached to: it reports each exception as
 * non-fatal and sets the view model's state to Error, carrying the player navigation model.
 */
package epg.tv

import logging.reportNonFatal
import app.navigation.legacy.PlayerNavigationModelLegacy
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class EpgErrorHandler(
    private val viewModel: EpgViewModel,
    private val playerNavigationModel: PlayerNavigationModelLegacy
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        reportNonFatal("Failed to fetch EPG in overlay", "", exception)
        viewModel.state.value = EpgState.Error(playerNavigationModel)
    }
}
