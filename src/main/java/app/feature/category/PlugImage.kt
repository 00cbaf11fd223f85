/*
 * Builds a plug card by passing drawBasePlug an outer modifier, a body slot and the card settings.
 * The body is a full-size Box holding a BasePlugPlaceholder, which shows the images, or a shimmer
 * while the list is null. The placeholder and drawBasePlug share one interaction source and one
 * shape, so the image and the card react to the same presses and use the same outline. horizontal
 * is inverted into drawBasePlug's vertical flag, and unfocusedScale is passed as its scale.
 */
package app.feature.category

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import app.common.ImageSelector
import app.focus.FocusTarget
import app.impression.trackImpression
import app.theme.LocalShapes
import app.ui.compose.drawBasePlug
import app.ui.compose.LiveOverlayUiModel
import app.ui.modifiers.selrilixFocus
import epg.SelrilixIdentifier
import kotlinx.collections.immutable.ImmutableList
import modifiers.ifNotNull

/**
 * A plug that shows its images, or a shimmer placeholder while there are none.
 */
@Composable
fun PlugImage(
    image: ImmutableList<ImageSelector.Image>?,
    aspectRatio: Float,
    content: @Composable () -> Unit,
    contentDescription: String,
    onClick: (() -> Unit)?,
    onImpression: (() -> Unit)?,
    modifier: Modifier,
    onLongClick: (() -> Unit)? = null,
    focusTarget: FocusTarget? = null,
    horizontal: Boolean = false,
    dimmed: Boolean = false,
    selrilixIdentifier: SelrilixIdentifier? = null,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape? = null,
    overlay: (@Composable BoxScope.() -> Unit)? = null,
    liveOverlay: LiveOverlayUiModel? = null,
    focusedScale: Float = 1.05f,
    unfocusedScale: Float = 1f,
) {
    // A caller's source is used as given; otherwise one is remembered so it stays the same object
    // across recompositions and for both users below.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    // Without a given shape, the theme's medium shape is used for both the card and the image
    // clip.
    val plugShape = shape ?: LocalShapes.current.medium
    // Focusing a plug asks for its content's colours; the impression is reported once it is shown.
    drawBasePlug(
        modifier
            .ifNotNull(selrilixIdentifier) { selrilixFocus(it) }
            .ifNotNull(onImpression) { Modifier.trackImpression(it) },
        {
            Box(Modifier.fillMaxSize()) {
                // A new placeholder object is built on each recomposition of this slot; it holds
                // only its constructor values, so nothing is lost.
                BasePlugPlaceholder(
                    imageFlow = image,
                    // The image takes no touch itself (its retry slot is its click), so taps and long presses on it reach the plug.
                    onRetry = null,
                    shape = plugShape,
                    liveOverlay = liveOverlay,
                    placeholderSpec = ContentScale.Crop,
                    interactionSource = source,
                    overlay = overlay
                ).Content(this, Modifier.fillMaxSize())
            }
        },
        aspectRatio,
        info = content,
        description = contentDescription,
        onClick = onClick,
        onLongClick = onLongClick,
        vertical = !horizontal,
        dimmed = dimmed,
        focusTarget = focusTarget,
        interactionSource = source,
        shape = plugShape,
        focusedScale = focusedScale,
        scale = unfocusedScale,
    )
}
