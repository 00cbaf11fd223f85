/*
 * Runs the sticker ticker: while its scope is active it replaces the view model's state with one
 * built from the current stickers, then waits two seconds, so the first sticker is added at once.
 */
package graphics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class EmitRandomStickersCoroutine(val viewModel: AddChildProfileInfoViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        while (coroutineScope.isActive) {
            viewModel.mutableUiState.value = viewModel.buildUiModel(viewModel.mutableUiState.value.stickers)
            delay(timeMillis = 2000)
        }
    }
}
