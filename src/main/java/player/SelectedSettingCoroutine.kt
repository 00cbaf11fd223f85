/*
 * Suspend effect body that calls attemptFocus on focusRequester only when isLeanback is true and
 * the item is selected; in every other case it does nothing.
 */
package player

import androidx.compose.ui.focus.FocusRequester
import app.player2.PlayerSettingCategoryUiModel
import app.ui.compose2.attemptFocus
import kotlinx.coroutines.CoroutineScope

private class SelectedSettingCoroutine(
    private val isLeanback: Boolean,
    private val item: PlayerSettingCategoryUiModel,
    private val focusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both conditions are read when the body runs, but the instance holds the values it was
        // constructed with.
        if (isLeanback && item.isSelected) {
            focusRequester.attemptFocus("PlayerSettings - selected setting")
        }
    }
}
