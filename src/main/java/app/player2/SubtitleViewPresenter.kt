/*
 * Maps the player's cue stream into SubtitleUiModel values. Cues without text are dropped, and
 * each remaining cue is rebuilt with the current alignment. The model's text is all cue texts
 * concatenated in order, and a null list gives an empty model.
 */
package app.player2

import android.text.Layout
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.text.Cue
import kotlinx.coroutines.flow.map

class SubtitleViewPresenter(playerFlowProvider: PlayerFlowProvider) {
    val alignment = mutableStateOf(Layout.Alignment.ALIGN_CENTER)
    val subtitleFlow = playerFlowProvider.cuesFlow()
        .map { value: List<Cue>? ->
            val cues = value?.filter { it.text != null }
                ?.map { val copy = it.buildUpon()
                    // alignment.value is read per cue at mapping time, so a change only affects
                    // later emissions.
                    copy.setTextAlignment(alignment.value)

                    // Ensures that the text contains a newline
                    if(stripNewlines) {
                        val text = it.text
                        if(text != null) {
                            // Example: "Hi" becomes "Hi\n", while "A\nB" stays unchanged.
                            // stripNewlines, like alignment, is read on each emission.
                            val cue = if (text.contains("\n")) text else "$text\n"
                            copy.setText(cue)
                        }

                    }
                    copy.build()
                } ?: emptyList()

            SubtitleUiModel(buildString { cues.forEach { append(it.text) } }, cues)
        }

    var stripNewlines: Boolean = false
}
