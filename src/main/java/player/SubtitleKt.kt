/*
 * Hosts a Media3 SubtitleView inside Compose, hiding it for the EMPTY model and otherwise showing
 * it with the model's cues.
 */
package player

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.SubtitleView
import app.player2.SubtitleUiModel

@Composable
fun SubtitleView(subtitleUiModel: SubtitleUiModel, modifier: Modifier = Modifier) {
    val factory = remember { { context: Context -> SubtitleView(context) } }

    // Rebuilt only when the model changes; the view itself is created once by the remembered
    // factory.
    val update: (SubtitleView) -> Unit = remember(subtitleUiModel) {
        { v: SubtitleView ->
            when (subtitleUiModel) {
                // Hiding does not clear earlier cues; they stay set on the view.
                SubtitleUiModel.EMPTY -> v.visibility = FrameLayout.GONE
                else -> {
                    v.visibility = FrameLayout.VISIBLE
                    v.setCues(subtitleUiModel.cues)
                }
            }
        }
    }

    return AndroidView(factory = factory, update = update, modifier = modifier)
}
