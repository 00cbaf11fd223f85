/*
 * One function object serves two call sites chosen by kind: 0 turns a playable item into a trailer
 * navigation request passed to action, and any other kind writes semantics properties.
 */
package app.home.page

import app.pages.PageViewModel
import app.common.PlayableItem
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick

class TrailerOrSemanticsHandler(val kind: Int, val action: Function<*>?, val ref: Any?) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val trailer = p0 as PlayableItem
                val viewModel = ref as PageViewModel<*>
                val request = PageViewModel.createTrailerNavigation(trailer)
                (action as (Any?) -> Unit).invoke(request)
            }
            else -> {
                val scope = p0 as SemanticsPropertyReceiver
                // Both the description and the click action are optional; a null one leaves that
                // semantics property unset.
                val description = ref as String?
                if (description != null) {
                    scope.contentDescription = description
                }
                val clickAction = action as (() -> Unit)?
                if (clickAction != null) {
                    // The semantics click lambda returns true to report the action as handled.
                    scope.onClick { clickAction(); true }
                }
            }
        }
    }
}
