/*
 * Renders a dismissable hint bubble with its tip at the top-start or the bottom-end, sized by
 * device type. The bubble colour comes from a remembered LazyValueAction over the colour-scheme
 * state. The body is a CloseHintContent with the given text and close callback.
 */
package app.home.page

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.tasks.DisplayUtils
import app.theme.DeviceType
import app.theme.ColorSchemeLocal
import app.theme.LocalDeviceType
import app.ui.compose.TextBubble
import app.ui.compose.BubbleArrangement

@Composable
fun TipBubble(
    text: String,
    tipPosition: PromoPosition,
    onClose: () -> Unit,
    modifier: Modifier,
) {
    val colorState = ColorSchemeLocal.LocalColorsState.current
    // With kind 0, the action reads the light colour from the state only when TextBubble calls
    // backgroundColor, so it sees the current scheme. The result is cast back to Color.
    val bubbleColor = remember(colorState) { LazyValueAction(0, colorState) }
    val tipSize = 24.dp
    // The 24dp tip width also serves as the tip's inset from the bubble's start or end edge.
    val tipPlacement =
        when (tipPosition) {
            PromoPosition.Top -> BubbleArrangement.TopStart(startPadding = tipSize)
            PromoPosition.Bottom -> BubbleArrangement.BottomEnd(endPadding = tipSize)
        }
    // Larger screens limit the bubble to a fraction of the available width.
    val widthModifier =
        when (LocalDeviceType.current) {
            DeviceType.MOBILE -> Modifier
            // On tablets the cap is 80% of the width, or 70% on large screens. wrapContentWidth
            // keeps shorter bubbles at their own width, aligned to the start.
            DeviceType.TABLET ->
                Modifier
                    .fillMaxWidth(if (!DisplayUtils.isLargeScreen(LocalConfiguration.current)) 0.8f else 0.7f)
                    .wrapContentWidth(Alignment.Start)
            DeviceType.TV -> Modifier.fillMaxWidth(0.7f)
        }

    TextBubble(
        backgroundColor = { bubbleColor() as Color },
        shape = RoundedCornerShape(6.dp),
        tipCornerSize = CornerSize(3.dp),
        tipWidth = tipSize,
        arrangement = tipPlacement,
        modifier = modifier.then(widthModifier),
        content = { CloseHintContent(text = text, onClose = onClose)() },
    )
}
