package app.feature.category

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.LocalShapes
import app.ui.compose.BasePlug
import app.ui.compose.ImageUiModel
import app.ui.compose.LiveOverlayUiModel
import app.ui.compose.PlaceholderSpec
import app.ui.compose.PlugAnimation
import kotlinx.collections.immutable.ImmutableList

/**
 * A plug that shows its images, or a shimmer placeholder while there are none.
 */
@Composable
fun PlugImage(
    imageFlow: ImmutableList<ImageUiModel.Variant>?,
    borderWidth: Float,
    content: @Composable () -> Unit,
    contentDescription: String,
    onClick: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    placeholderSpec: PlaceholderSpec = PlaceholderSpec.Default,
    enabled: Boolean = true,
    isSelected: Boolean = false,
    selectedBorderWidth: Float = 1f,
    animation: PlugAnimation? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = LocalShapes.current.medium,
    overlay: (@Composable BoxScope.() -> Unit)? = null,
    liveOverlay: LiveOverlayUiModel? = null,
    scale: Float = 1.05f,
    alphaValue: Float = 1f
) {
    // the animation is dropped when motion is reduced
    val plugAnimation = if (animation != null && !LocalReduceMotion.current) animation else null
    // The image slot builds a new BasePlugPlaceholder on each composition and draws it with the
    // modifier given by BasePlug.
    BasePlug(
        modifier,
        { imageModifier ->
            BasePlugPlaceholder(
                imageFlow = imageFlow,
                onRetry = onRetry,
                shape = shape,
                liveOverlay = liveOverlay,
                placeholderSpec = placeholderSpec,
                interactionSource = interactionSource,
                overlay = overlay
            ).Content(this, imageModifier)
        },
        borderWidth,
        contentPadding,
        content,
        contentDescription,
        onClick,
        enabled = enabled,
        isSelected = isSelected,
        selectedBorderWidth = selectedBorderWidth,
        animation = plugAnimation,
        interactionSource = interactionSource,
        shape = shape,
        scale = scale,
        alphaValue = alphaValue,
    )
}
