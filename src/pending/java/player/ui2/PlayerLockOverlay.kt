/*
 * Draws a slide-to-unlock control: the user drags a lock icon along a pill-shaped track. If the
 * icon is at the far end when released, onOpenLock is called, and the icon then animates back to
 * the start. On first composition a locked control slides its icon from the end to the start. A
 * small dot then fades in and onStartupAnimationFinished fires. Drag start and stop are reported
 * through onLockBeingDragged, and with a screen reader on, the whole track opens the lock on
 * click.
 */
package player.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import components.rememberIsScreenReaderEnabled
import effects.outline
import icons.LocalIsDarkTheme
import app.compose3.PainterIcon
import modifiers.drawBackground
import modifiers.thenIf
import no.renrolor.tv.core.ui.compose.modifiers.drawLayer
import theme.LocalColors
import theme.LocalSpacing
import kotlin.math.roundToInt

/**
 * isLocked only sets the starting position and the startup animation, and canvasModifier goes on
 * the outer column.
 */
@Composable
fun PlayerLockOverlay(
    onOpenLock: () -> Unit,
    onLockBeingDragged: (Boolean) -> Unit,
    isLocked: Boolean,
    onStartupAnimationFinished: () -> Unit,
    canvasModifier: Modifier,
) {
    Column(
        modifier = canvasModifier,
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // maxOffset is 200 - 40 - 2 × 6 = 148 dp, for example 444 px at density 3. It stays
        // positive, which matters because it divides the fill fraction below.
        val iconSize = 40.dp
        val iconHorizontalPadding = 6.dp
        val sliderWidth = 200.dp
        // Distance the lock icon can travel along the slider, in pixels
        val maxOffset = with(LocalDensity.current) { (sliderWidth - iconSize - iconHorizontalPadding * 2).toPx() }

        // 40 + 2 × 6 = 52 dp, the height of both the track and the fill strip.
        val lockContainerSize = (iconSize + iconHorizontalPadding * 2)
        // Raw, unclamped sum of drag deltas, so overshoot must be undone first. With maxOffset
        // 444, dragging to 500 and then back by 30 leaves 470, so the icon stays at 444.
        var dragOffsetX by remember { mutableFloatStateOf(0f) }
        // The initial value is taken only on first composition, so later changes to isLocked do
        // not move the icon.
        var iconContainerOffsetX by remember {
            val initialIconContainerOffsetX = if (isLocked) maxOffset else 0f
            mutableFloatStateOf(initialIconContainerOffsetX)
        }
        // derivedStateOf makes readers recompose only when the threshold is crossed, not on every
        // pixel of a drag.
        val isDraggedToEnd by remember { derivedStateOf { iconContainerOffsetX >= maxOffset } }

        val sliderBackgroundColor by animateColorAsState(
            targetValue = if (isDraggedToEnd) LocalColors.current.primary else LocalColors.current.secondary,
            animationSpec = tween(300),
            label = "containerBackgroundColor",
        )

        var isDragging by remember { mutableStateOf(false) }
        // Visible from the start when unlocked; otherwise the dot stays hidden until the startup
        // animation ends.
        var isLockedIcon by remember { mutableStateOf(!isLocked) }

        val isScreenReaderEnabled by rememberIsScreenReaderEnabled()
        val contentDesc = stringResource(2131886863)

        // animate suspends until the icon is back at 0, so the dot and onStartupAnimationFinished
        // wait for it. When unlocked, both happen at once.
        LaunchedEffect(Unit) {
            if (isLocked) {
                animate(initialValue = maxOffset, targetValue = 0f) { value, _ ->
                    iconContainerOffsetX = value
                }
            }
            isLockedIcon = true
            onStartupAnimationFinished()
        }

        AnimatedVisibility(
            visible = isLockedIcon,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // A 6 dp dot that reuses iconHorizontalPadding as its size and takes the end-state
            // colour.
            Box(
                Modifier
                    .size(iconHorizontalPadding)
                    .clip(CircleShape)
                    .background(if (isDraggedToEnd) LocalColors.current.primary else LocalColors.current.secondary)
            )
        }

        Box(
            Modifier
                .outline(CircleShape)
                .clip(CircleShape)
                .drawBackground(RectangleShape) { sliderBackgroundColor }
                .size(sliderWidth, lockContainerSize)
                .thenIf(isScreenReaderEnabled) {
                    // Gives screen-reader users a click alternative to dragging, labelled with the
                    // string read above.
                    Modifier.clickable(onClickLabel = contentDesc, onClick = onOpenLock)
                }
        ) {
            // The inverse of the track colour, so the icon's circle contrasts with the track.
            val iconBackgroundColor by animateColorAsState(
                targetValue = if (isDraggedToEnd) LocalColors.current.secondary else LocalColors.current.primary,
            )
            val iconPadding by animateDpAsState(targetValue = if (isDragging) iconHorizontalPadding else 0.dp)

            // padding(end) sits outside fillMaxWidth, so the strip is 40 + fraction × 160 dp wide,
            // for example 120 dp halfway and the full 200 dp at the end.
            Box(
                Modifier
                    .align(Alignment.CenterStart)
                    .clip(CircleShape)
                    .drawLayer(0) {
                        // Painted only while dragging or at the end, so otherwise the strip is
                        // invisible.
                        if (isDragging || isDraggedToEnd) drawRect(sliderBackgroundColor)
                    }
                    .height(lockContainerSize)
                    .padding(end = iconSize)
                    .fillMaxWidth(iconContainerOffsetX / maxOffset)
            )

            val lockPainter = if (isDraggedToEnd) {
                painterResource(if (LocalIsDarkTheme.current) 2131232062 else 2131232060)
            } else {
                painterResource(if (LocalIsDarkTheme.current) 2131231815 else 2131231813)
            }

            // The paddings keep the footprint at 6 + 40 + 6 = 52 dp while the coloured circle
            // grows from 40 dp to 52 dp during a drag.
            val lockIconModifier = Modifier
                .align(Alignment.CenterStart)
                .offset { IntOffset(iconContainerOffsetX.roundToInt(), 0) }
                .padding(iconHorizontalPadding - iconPadding)
                .clip(CircleShape)
                .drawBackground(RectangleShape) { iconBackgroundColor }
                .padding(iconPadding)
                .size(iconSize)
                .padding(8.dp)

            val dragState = rememberDraggableState { delta ->
                dragOffsetX += delta
                // With maxOffset 444, a raw sum of -20 gives 0 and a raw sum of 460 gives 444.
                iconContainerOffsetX = dragOffsetX.coerceIn(0f, maxOffset)
            }

            // Tinted with the track colour while it sits on the inverse-coloured circle.
            PainterIcon(
                painter = lockPainter,
                contentDescription = null,
                colorFilter = { ColorFilter.tint(sliderBackgroundColor) },
                modifier = lockIconModifier.draggable(
                    state = dragState,
                    orientation = Orientation.Horizontal,
                    startDragImmediately = true,
                    onDragStarted = {
                        isDragging = true
                        onLockBeingDragged(true)
                    },
                    onDragStopped = {
                        isDragging = false
                        onLockBeingDragged(false)
                        if (isDraggedToEnd) {
                            // Checked before the reset below clears the position; afterwards the
                            // raw offset is zeroed and the icon animates back to 0.
                            onOpenLock()
                        }
                        dragOffsetX = 0f
                        animate(initialValue = iconContainerOffsetX, targetValue = 0f) { value, _ ->
                            iconContainerOffsetX = value
                        }
                    },
                ),
            )
        }
    }
}
