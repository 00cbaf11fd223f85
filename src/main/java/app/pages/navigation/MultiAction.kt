/*
 * Runs one of two actions chosen by kind: kind 0 hands a clicked Navigable to handleDeeplink with
 * a view model and a navigate callback, and any other kind redirects focus on enter or exit. What
 * first and second hold depends on kind, so a mismatch fails a cast at invoke.
 */
package app.pages.navigation

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusEnterExitScope
import androidx.compose.ui.focus.FocusRequester
import app.common.NavigationModel
import app.pages.FrontPageSecondaryViewModel
import app.plug.Navigable

class MultiAction(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val target = first as FrontPageSecondaryViewModel
                val navigate = second as (NavigationModel) -> Unit
                handleDeeplink(p1 as Navigable, target, navigate)
            }
            else -> {
                val scope = p1 as FocusEnterExitScope
                // Only Right and Up are redirected; other directions request nothing.
                when (scope.requestedFocusDirection) {
                    FocusDirection.Right -> {
                        (first as FocusRequester).requestFocus(scope.requestedFocusDirection)
                    }
                    FocusDirection.Up -> {
                        (second as FocusRequester).requestFocus(scope.requestedFocusDirection)
                    }
                }
            }
        }
    }
}
