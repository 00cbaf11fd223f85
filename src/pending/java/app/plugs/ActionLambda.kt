/*
 * Packs several one-argument callbacks into one function object. The action code picks the branch,
 * and captured supplies the state or target that branch works on.
 */
package app.plugs

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntOffset
import app.series2.SeasonNode
import series.common.SeriesUiEvent
import kotlin.math.roundToInt

class ActionLambda(
    val action: Int,
    val captured: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Each branch casts captured, and value where used, to the type it expects, so a mismatch
        // throws ClassCastException.
        when (action) {
            0 -> {
                val img = captured as ImageModel
                img.imageType.value = ImageModel.ImageType.ImageA
                return Unit
            }
            1 -> {
                val ms = captured as MutableState<Boolean>
                // Copies the incoming Boolean into the captured state; a null value fails the
                // cast.
                ms.value = (value as Boolean)
                return Unit
            }

            2 -> {
                val semantics = value as SemanticsPropertyReceiver
                semantics.contentDescription = captured as String
                return Unit
            }

            3 -> {
                // Gives a purely vertical offset: a float of 12.6 rounds to IntOffset(0, 13).
                return IntOffset(0, (captured as FloatState).floatValue.roundToInt())
            }

            else -> {
                // Any action outside 0 to 3 lands here and sends the value, as a season, inside an
                // overlay event to the captured callback.
                val onOverlayEvent = captured as (Any?) -> Unit
                onOverlayEvent(
                    SeriesUiEvent.OnShowSeasonOverlay(season = value as SeasonNode.Season),
                )
                return Unit
            }
        }
    }
}
