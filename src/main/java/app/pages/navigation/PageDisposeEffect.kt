/*
 * Function object whose behaviour depends on kind: kind 0 calls retryFavorites on the PageFragment
 * owner's view model, clears the MutableState in stateHolder and returns Unit; any other kind
 * returns a new SettingsDisposeEffect built from a SettingsViewModel owner and a FocusRequesters
 * holder.
 */
package app.pages.navigation

import androidx.compose.runtime.MutableState
import app.preferences.SettingsDisposeEffect
import app.preferences.SettingsViewModel
import app.focus.FocusRequesters

class PageDisposeEffect(
    private val kind: Int,
    private val owner: Any,
    private val stateHolder: Any
) : (Any?) -> Any? {
    /**
     * The argument is ignored in both branches, and an owner or holder of the wrong type for the
     * chosen kind fails its cast with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (owner as PageFragment)
                val viewModel = owner.viewModel
                viewModel.retryFavorites()
                (stateHolder as MutableState<Any?>).value = null
                Unit
            }
            else -> {
                val focusRequesters = stateHolder as FocusRequesters
                SettingsDisposeEffect(owner as SettingsViewModel, focusRequesters)
            }
        }
    }
}
