/*
 * Turns a plug model into a click handler that launches a coroutine in the given scope and passes
 * the model to its own favourite-click callback.
 */
package app.tv.cards

import app.player.ui2.LansaTorPlugUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchInScopeAction(
    private val scope: CoroutineScope,
    private val action: LansaTorPlugUiModel
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            action.onFavoriteClick(action)
        }
    }
}
