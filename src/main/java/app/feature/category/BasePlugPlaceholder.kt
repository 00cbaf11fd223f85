/*
 * Renders a plug's image area from values fixed at construction. A non-null image list goes to
 * renderImageList together with the stored retry action, content scale, live overlay and
 * interaction source, followed by the optional overlay. A null list shows a shimmering box in the
 * plug's shape instead. Content must be called from inside a Box, because it passes that BoxScope
 * on to the overlay.
 */
package app.feature.category

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import app.shimmer.shimmerPulse
import app.common.ImageSelector
import app.ui.compose.LiveOverlayUiModel
import androidx.compose.ui.layout.ContentScale as PlaceholderSpec
import modifiers.conditional
import kotlinx.collections.immutable.ImmutableList

/**
 * Image content of a plug.
 *
 * Shows the images when they are available, otherwise a shimmer placeholder.
 */
class BasePlugPlaceholder(
    private val imageFlow: ImmutableList<ImageSelector.Image>?,
    private val onRetry: (() -> Unit)?,
    private val shape: Shape,
    private val liveOverlay: LiveOverlayUiModel?,
    private val placeholderSpec: PlaceholderSpec,
    private val interactionSource: MutableInteractionSource,
    private val overlay: (@Composable BoxScope.() -> Unit)?
) {
    @Composable
    fun Content(
        scope: BoxScope,
        p2: Modifier
    ) {
        var imageModifier = p2
        val imageData = imageFlow

        // An empty but non-null list still takes this branch, so only null shows the shimmer.
        if (imageData != null) {
            // Create a dedicated modifier for the image
            val reduceMotion = LocalReduceMotion.current

            imageModifier = p2.conditional(reduceMotion) {
                Modifier.clip(shape)
            }

            // The overlay is composed after the images, so inside the Box it is drawn on top of
            // them.
            renderImageList(
                imageData,
                onRetry,
                imageModifier,
                liveOverlay,
                placeholderSpec,
                interactionSource
            )

            // Add overlay if provided
            overlay?.invoke(scope)
        } else {
            // This placeholder uses p2 unchanged, with no reduce-motion handling.
            val shimmer = p2.shimmerPulse(
                shape
            )
            Box(shimmer)
        }
    }
}
