/*
 * Selects one of four single-argument callbacks by kind and casts target to the type that branch
 * needs. One branch passes a FocusRequester to FocusProperties, one collapses a SheetState, one
 * handles a Throwable for a SeriesViewModelBase, and one passes an Animatable's value to a
 * GraphicsLayerScope.
 */
package app.plug.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import series.common.SeriesViewModelBase
import app.ui.compose.SheetState
import app.ui.text.UiText

class GuardedFunction1(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val focusProperties = p as FocusProperties
                focusProperties.e(target as FocusRequester)
                return Unit
            }
            1 -> {
                (target as SheetState).setExpanded(false)
                return Unit
            }
            2 -> {
                val e = p as Throwable
                // Only invalid-argument failures are reported to the user
                if (e !is IllegalArgumentException) {
                    // A rethrown error reaches whoever invoked this callback, and no message is
                    // posted.
                    throw e
                }
                (target as SeriesViewModelBase).messages.post(UiText.ResourceText(2131886541))
                return Unit
            }
            else -> {
                val scope = p as GraphicsLayerScope
                // The Animatable's value is read on every call and converted through Number, so
                // any numeric value type yields a Float.
                scope.i(((target as Animatable<*, *>).value as Number).toFloat())
                return Unit
            }
        }
    }
}
