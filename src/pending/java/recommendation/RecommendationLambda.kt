/*
 * Runs one of several callbacks chosen by an integer code, casting both the argument and the
 * captured value to the types that branch expects. The branches cover title line counting, focus
 * handling, region update failures, map entry text and button semantics color.
 */
package recommendation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.viewModelScope
import app.layout.ModifierLocalSupport
import app.logging.Logger2
import app.teltero.TelteRoViewModel
import app.teltero.RegionUpdateErrorCoroutine
import app.theme.SelrilixComposeColors
import app.ui.modifiers.ButtonSemantics
import kotlinx.coroutines.launch

/** One function object for several small callbacks; [kind] selects the callback, [target] is its captured value. */
class RecommendationLambda(private val kind: Int, private val target: Any) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any {
        // Each branch casts its inputs unchecked, so the argument and target must match the types
        // that code expects; every branch except 3 returns Unit.
        when (kind) {
            0 -> {
                // The description gets three lines when the title fits on one line, two otherwise
                (target as MutableIntState).intValue = if ((obj as TextLayoutResult).lineCount == 1) 3 else 2
                return Unit
            }
            // Runs the captured callback only when focus is gained; losing focus does nothing.
            1 -> {
                val focusState = obj as FocusState
                if (focusState.isFocused) {
                    (target as () -> Unit).invoke()
                }
                return Unit
            }
            2 -> {
                val throwable = obj as Throwable
                val telteRoViewModel = target as TelteRoViewModel
                // Launches RegionUpdateErrorCoroutine on the view model's scope and dispatcher,
                // then logs the failure as non-fatal.
                telteRoViewModel.viewModelScope.launch(telteRoViewModel.dispatcher, block = RegionUpdateErrorCoroutine(telteRoViewModel))
                ModifierLocalSupport.reportNonFatal("Failed to update region", "", throwable, Logger2)
                return Unit
            }
            3 -> {
                val entry = obj as Map.Entry<*, *>
                val map = target as Map<*, *>
                val key = entry.key
                val value = entry.value
                // Formats the entry as key=value, printing (this Map) instead of recursing when
                // the key or value is the map itself.
                return (if (key === map) "(this Map)" else key.toString()) + '=' + (if (value !== map) value.toString() else "(this Map)")
            }
            else -> {
                // Any code other than 0 to 3 lands here and sets the receiver's button background
                // to the palette's light color.
                val colors = (target as State<SelrilixComposeColors>).value
                (obj as SemanticsPropertyReceiver)[ButtonSemantics.buttonBackgroundColorKey] = colors.light
                return Unit
            }
        }
    }
}
