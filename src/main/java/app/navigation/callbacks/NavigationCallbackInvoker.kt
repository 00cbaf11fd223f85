/*
 * Dispatches two-argument callbacks by kind. Kind 0 navigates to a model and builds nav options
 * only when the Boolean is true. Any other kind writes the first argument into the trailer content
 * alpha. Mismatched argument types throw ClassCastException.
 */
package app.navigation.callbacks

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.navigation.tv.MainScreenNavigateReference
import app.onboarding.ui.LayoutLambda
import app.player.ui.TrailerTransitionState
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

// kind picks which of the grouped two-argument callbacks runs
internal class NavigationCallbackInvoker(
    private val kind: Int,
    private val callback: Any
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // If p2 is false, null options are passed, so navigation runs without the options
            // built by LayoutLambda(1).
            0 -> (callback as MainScreenNavigateReference).invoke(
                p1 as NavigationModelTv,
                if (p2 as Boolean) navOptions(LayoutLambda(1) as NavOptionsBuilder.() -> Unit) else null
            )

            else -> (callback as TrailerTransitionState).contentAlpha.value = p1 as Float
        }
    }
}
