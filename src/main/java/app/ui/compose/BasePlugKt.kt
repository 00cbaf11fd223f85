/*
 * Builds a focusable or clickable card from an image slot and an info slot, stacked in a Column
 * when vertical or laid out by PlugContentMeasurePolicy otherwise. drawBasePlug hands one
 * interactionSource both to the click or focusable modifier and to the focus and press collectors,
 * so the same input events drive the animated shadow elevation. A dimmed plug gets a black overlay
 * whose alpha animates between 0 and 0.4. drawPlugContent only picks the container; drawBasePlug
 * passes centered as the inverse of vertical, so a vertical plug built here always uses Start
 * alignment.
 */
package app.ui.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import app.focus.FocusTarget
import modifiers.ifNotNull
import app.theme.DeviceType
import app.theme.Easings
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import no.renrolor.tv.core.ui.compose.modifiers.scaleOnFocus

/**
 * A plug with an image and an info part. The elevation follows the focus and press state of
 * [interactionSource]; a dimmed plug gets a darkening overlay.
 */
@Composable
fun drawBasePlug(
    modifier: Modifier = Modifier,
    image: @Composable () -> Unit,
    aspectRatio: Float,
    infoPadding: PaddingValues = PaddingValues(),
    info: @Composable () -> Unit,
    description: String,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)? = null,
    vertical: Boolean = true,
    dimmed: Boolean = false,
    imageWidthFraction: Float = 1f,
    focusTarget: FocusTarget? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: Dp = LocalNrkDimensions.current.dropShadowElevation,
    shape: Shape = LocalShapes.current.medium,
    focusedScale: Float = 1.05f,
    scale: Float = 1f,
) {
    // These states only change because the same interactionSource goes into combinedClickable,
    // clickable or focusable below; a different source would leave elevation fixed.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isPressed by interactionSource.collectIsPressedAsState()
    // Focus is checked first, so a plug that is both focused and pressed gets the focused
    // elevation; the elevation parameter applies only when neither holds.
    val targetElevation = if (isFocused) {
        LocalNrkDimensions.current.dropShadowElevationFocused
    } else if (isPressed) {
        LocalNrkDimensions.current.dropShadowElevationPressed
    } else {
        elevation
    }
    val animatedElevation = animateDpAsState(
        targetValue = targetElevation,
        label = "BasePlugElevation",
    )
    // The overlay is always drawn; at alpha 0 it is fully transparent, and when dimmed it darkens
    // the image with black at 40 percent.
    val dimAlpha = animateFloatAsState(
        targetValue = if (dimmed) 0.4f else 0f,
        animationSpec = tween(easing = Easings.easeDefault),
        label = "BasePlugAlpha",
    )
    val haptic = LocalHapticFeedback.current
    // Used only to skip the long-press haptic on TV devices.
    val isTv = LocalDeviceType.current == DeviceType.TV
    val horizontal = !vertical

    // The caller's modifier comes first in the chain, so it wraps the sizing, focus and scale
    // modifiers added here.
    val baseModifier = modifier
        .wrapContentSize()
        .ifNotNull(focusTarget) { it.toModifier() }
        .scaleOnFocus(focusedScale, scale)
    // Three cases: with both callbacks long presses are handled too; with only onClick a plain
    // click; with no onClick the plug can still take focus and elevate, but onLongClick is
    // ignored.
    val clickModifier = if (onClick != null) {
        if (onLongClick != null) {
            // With indication set to null there is no ripple; the elevation change is the visible
            // press feedback.
            Modifier.combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = {
                    if (!isTv) {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    }
                    onLongClick()
                },
                onClick = onClick,
            )
        } else {
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
        }
    } else {
        Modifier.focusable(interactionSource = interactionSource)
    }

    drawPlugContent(
        vertical = vertical,
        centered = horizontal,
        modifier = baseModifier
            .then(clickModifier)
            .semantics {
                // Role is set only for a clickable plug, while the description is set in every
                // case.
                if (onClick != null) role = Role.Button
                contentDescription = description
            },
    ) {
        // Width is imageWidthFraction of the available width and height follows from aspectRatio,
        // e.g. 200dp wide at 16/9 gives 112.5dp; the shadow comes before the clip so it falls
        // outside the clipped shape.
        Box(
            modifier = Modifier
                .fillMaxWidth(imageWidthFraction)
                .aspectRatio(aspectRatio)
                .shadow(animatedElevation.value, shape)
                .clip(shape),
        ) {
            image()
            // Placed after the image so it draws on top; matchParentSize covers the image box
            // without changing its measured size.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = dimAlpha.value)),
            )
        }
        Box(modifier = Modifier.padding(infoPadding)) {
            info()
        }
    }
}

/**
 * Lays out [content] in a column when [vertical] is set, otherwise with [PlugContentMeasurePolicy].
 */
@Composable
fun drawPlugContent(
    vertical: Boolean,
    centered: Boolean,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    if (vertical) {
        Column(
            modifier = modifier,
            horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start,
        ) {
            content()
        }
    } else {
        // The policy is remembered keyed on centered, so a new instance is made only when that
        // flag changes.
        Layout(
            content = content,
            modifier = modifier,
            measurePolicy = remember(centered) { PlugContentMeasurePolicy(centered) },
        )
    }
}
