/*
 * Bundles small callbacks behind one function type. The variant number picks the body and decides
 * how the captured value is cast.
 */
package app.series.tv

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntOffset
import app.keyhole.ExpandableState
import app.series.ui.SeriesViewModel
import app.series.ui.CancelOnDisposeHandler
import app.feature.imagecaption.SpeechRecognizerDisposable
import android.speech.SpeechRecognizer

class MultiLambda(val variant: Int, val capture: Any): (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(focusProperties: Any?): Any? {
        // If the captured value has the wrong type for its variant, the cast fails with an
        // exception.
        when (variant) {
            0 -> {
                (capture as () -> Unit).invoke()
            }
            1 -> {
                return SpeechRecognizerDisposable(capture as SpeechRecognizer)
            }
            2 -> {
                (capture as ExpandableState).expandedState.value = (focusProperties as Boolean)
            }
            3 -> {
                (focusProperties as SemanticsPropertyReceiver).contentDescription = capture as String
            }
            4 -> {
                return CancelOnDisposeHandler(capture as SeriesViewModel)
            }
            else -> {
                // Any variant above 4 reads the captured state and casts its value to an offset.
                return (capture as State<*>).value as IntOffset
            }
        }
        // Variants 0, 2 and 3 only have side effects, and they end here by returning Unit.
        return Unit
    }
}
