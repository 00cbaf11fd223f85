/*
 * Callback with two kinds: kind 0 passes the held FocusRequester to h on the given
 * FocusProperties, and kind 1 tests the FocusState through e.
 */
package app.feature.imagecaption

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import app.home.page.ScreenAction
import app.series.common.ScrollPosition

class FocusLambda(private val kind: Int, private val callback: Any) : (Any) -> Any {
    override fun invoke(o: Any): Any {
        // When e returns true in kind 1, a scroll-state event with ScrollPosition.Bottom goes to
        // the callback.
        when (kind) {
            0 -> (o as FocusProperties).h(callback as FocusRequester)
            else -> if ((o as FocusState).e()) {
                (callback as (Any) -> Unit).invoke(
                    ScreenAction.OnScrollStateChanged(ScrollPosition.Bottom)
                )
            }
        }
        return Unit
    }
}
