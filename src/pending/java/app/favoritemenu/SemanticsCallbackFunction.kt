/*
 * Runs one of several operations on an untyped value, chosen by the kind given at construction.
 * Kinds 1 and 3 wrap a callback in a modifier, 4 sets an icon on a semantics receiver and 0 reads
 * a shape. Kinds 2 and 5 and any other number return Unit.
 */
package app.favoritemenu

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.common.attach
import app.theme.SelrilixShapes
import app.ui.modifiers.SemanticsProperties
import ui.icons.AppIcons

internal class SemanticsCallbackFunction(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // If value is not of the type it is cast to, the cast throws ClassCastException.
            1 -> return Modifier.clickable(onClick = value as () -> Unit)
            2 -> return Unit
            3 -> return Modifier.attach(value as () -> Unit)
            4 -> {
                SemanticsProperties.setIcon(value as SemanticsPropertyReceiver, AppIcons.semanticsIcon)
                return Unit
            }
            5 -> return Unit
            0 -> return (value as SelrilixShapes).extraLarge
            else -> return Unit
        }
    }
}
