/*
 * Turns any uncaught failure in a coroutine it is installed on into ErrorOrEmpty by writing the
 * view model's state directly. The exception itself is not kept.
 */
package app.epg.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ChildLiveExceptionHandler(private val viewModel: ChildLivePageViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.state.value = ChildEpgState.ErrorOrEmpty
    }
}
