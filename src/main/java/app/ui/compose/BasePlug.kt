/*
 * Wraps drawBasePlug in a full-width Box and, when avatarUrl is non-null, draws the avatar's two
 * images over the top centre. Click, focus and scale arguments pass straight through. The default
 * interaction source is remembered, so it outlives recomposition.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.section.Section
import coil.compose.AsyncImage

/**
 * A plug of [content] (its image part) over [title], scaled by focus as [drawBasePlug] draws it; a
 * child's avatar ([avatarUrl]: its figure and the hands that hold the plug) stands over its top edge.
 */
@Composable
fun BasePlug(
    modifier: Modifier,
    aspectRatio: Float,
    content: @Composable () -> Unit,
    title: @Composable () -> Unit,
    contentDescription: String,
    avatarUrl: Section.FullAvatar?,
    onLongClick: (() -> Unit)?,
    onClick: (() -> Unit)?,
    focusedScale: Float,
    unfocusedScale: Float,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The outer Box always fills the width, and modifier goes to drawBasePlug instead, so the
    // avatar centres on the full width.
    Box(Modifier.fillMaxWidth()) {
        // Names change on the way: content becomes image, title becomes info and unfocusedScale
        // becomes scale.
        drawBasePlug(
            modifier = modifier,
            image = content,
            aspectRatio = aspectRatio,
            info = title,
            description = contentDescription,
            onClick = onClick,
            onLongClick = onLongClick,
            focusedScale = focusedScale,
            scale = unfocusedScale,
            interactionSource = interactionSource,
        )
        if (avatarUrl != null) {
            // The 48 dp figure is shifted up 40 dp, so most of it stands above the Box's top edge.
            AsyncImage(avatarUrl.figureUrl, null, Modifier.align(Alignment.TopCenter).offset(y = (-40).dp).size(48.dp))
            // The 48×16 dp hands stay at the top edge; drawn after the figure, they lie over its
            // lower part.
            AsyncImage(avatarUrl.handsUrl, null, Modifier.align(Alignment.TopCenter).size(48.dp, 16.dp))
        }
    }
}
