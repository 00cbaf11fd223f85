/*
 * Packs several one-argument callbacks into one class, chosen by kind. Each branch casts arg and
 * p1 to the types it needs.
 */
package app.onboarding.ui

import androidx.compose.ui.semantics.contentDescription
import android.database.Cursor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import game.render.ScreenBitmapSprite
import androidx.tvprovider.media.tv.PreviewProgram

class ValueCallback(val kind: Int, val arg: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (p1 as SemanticsPropertyReceiver).contentDescription = arg as String
            1 -> {
                val layerScope = p1 as GraphicsLayerScope
                val optionState = ((arg as State<*>).value as Number).toFloat()
                // The state's value becomes degrees at 40 per unit: a value of 0.5 rotates the
                // layer 20 degrees.
                layerScope.rotationZ = optionState * 40f
            }
            // Stores the incoming string into arg's MutableState.
            2 -> (arg as MutableState<String>).value = p1 as String
            3 -> (arg as ScreenBitmapSprite).setUniformScale(p1 as Float)
            else -> {
                // The cast checks that p1 is a Cursor; the result is read from its current row.
                p1 as Cursor
                return PreviewProgram.fromCursor(p1)
            }
        }
        // Every branch except the cursor one returns Unit.
        return Unit
    }
}
