/*
 * Runs one of four single-argument actions, chosen by a fixed tag, against a stored receiver that
 * each branch casts to the type it needs.
 */
package app.search

import android.accounts.Account
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.film.ui.UiEvent
import app.series2.SeasonNode
import no.renrolor.innlogging.library.AccountHandler
import search.model.SearchState

class SingleArgLambda(val tag: Int, val receiver: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (tag) {
            0 -> {
                val receiver = receiver as SearchViewModel
                // Replaces the view model's state with one that has no items, five flags set to
                // true and two integer ids. p1 is ignored.
                receiver.uiModel.value = SearchState(
                    null,
                    false,
                    true,
                    true,
                    true,
                    true,
                    true,
                    2131886978,
                    2131886977,
                )
                Unit
            }
            1 -> {
                // The season is wrapped in a NavigationItemChanged event and passed to the
                // receiver, which must be a one-argument function.
                val navigationSection = p1 as SeasonNode.Season
                (receiver as (Any?) -> Any?).invoke(UiEvent.NavigationItemChanged(navigationSection))
                Unit
            }
            // The result is whatever handleAccount returns for the account.
            2 -> AccountHandler.handleAccount(receiver as AccountHandler, p1 as Account)
            else -> {
                val scope = p1 as GraphicsLayerScope
                scope.clip = true
                // Alpha is the state value times 40, so a value of 0.025 gives full opacity.
                scope.alpha = (receiver as State<Float>).value * 40.0f
                Unit
            }
        }
    }
}
