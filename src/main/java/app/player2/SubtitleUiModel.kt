/*
 * Holds subtitle text together with its cues. EMPTY has blank text and no cues.
 */
package app.player2

import androidx.media3.common.text.Cue

data class SubtitleUiModel(val subtitleText: String, val cues: List<Cue>) {
    companion object {
        val EMPTY = SubtitleUiModel("", emptyList())
    }
}
