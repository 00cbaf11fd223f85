/*
 * Shows the current seek preview frame, if there is one.
 */
package app.player.controls

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import decoration.shapedBorder
import imaging.imageModifier
import player.PreviewFrameImage
import theme.LocalAppShapes
import theme.LocalSelrilixComposeColors

class ChapterIndicatorLambda(
    val viewModel: PlayerViewModel,
) {
    @Composable
    operator fun invoke() {
        // component1 on the state holder gives its current value, so this composable recomposes
        // when the preview changes.
        val previewImage = viewModel.previewImage.component1()
        // With no preview image, nothing is drawn.
        val localPreviewImage = previewImage ?: return
        val shape = LocalAppShapes.current.medium
        // The frame is clipped to the medium shape and shown 200dp wide.
        val modifier =
            imageModifier()
                .shapedBorder(shape)
                .clip(shape)
                .width(200.dp)
        // A 2dp light border is drawn along the same shape used for the clip.
        PreviewFrameImage(
            localPreviewImage,
            modifier.border(2.dp, LocalSelrilixComposeColors.current.light, shape),
        )
    }
}
