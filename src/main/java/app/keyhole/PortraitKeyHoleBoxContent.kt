/*
 * Draws the portrait keyhole scene inside a BoxWithConstraints: a lock image, a key that slides
 * and floats, and an icon over them. Focus and moved states drive two 600 ms tweens.
 * createFloatingKeyAnimation adds a bob and a lag-based tilt, and the key's graphics layer scales
 * both by the vertical progress, so the key only bobs while it is shown and not yet moved.
 */
package app.keyhole

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.dpToPx
import androidx.compose.ui.res.stringResource
import no.renrolor.tv.R

internal class PortraitKeyHoleBoxContent(
    private val visibleState: State<Boolean>,
    private val movedState: State<Boolean>
) {

    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val parentModifier = Modifier
        val iconModifier = parentModifier
            .padding(horizontal = 0.dp, vertical = 0.dp)
            .fillMaxWidth(fraction = 0.9f)
            .align(Alignment.TopCenter)
        Image(
            painter = painterResource(id = R.drawable.keyhole_lock),
            contentDescription = stringResource(R.string.keyhole_image_description),
            modifier = iconModifier
        )
        // This is 1 only while focused and not yet moved, and it also scales the bob and tilt, so
        // both fade out once the key is used.
        val keyVerticalOffset = animateFloatAsState(
            targetValue = if (visibleState.value && !movedState.value) 1f else 0f,
            animationSpec = tween(durationMillis = 600),
            label = "Vertical key offset"
        )
        // The bob amplitude is 2% of the box height, in pixels.
        val yVerticalOffset = dpToPx(maxHeight * 0.02f)
        val xHorizontalOffset = dpToPx(maxWidth)
        // The key slides to 22% of the width once moved, 49% while focused and 120% when idle, so
        // at 1000 px wide that is 220, 490 or 1200.
        val keyHorizontalOffset = animateFloatAsState(
            targetValue = if (movedState.value) {
                xHorizontalOffset * 0.22f
            } else {
                xHorizontalOffset * (if (visibleState.value) 0.49f else 1.2f)
            },
            animationSpec = tween(durationMillis = 600),
            label = "Horizontal key offset"
        )
        val floatingKeyState = createFloatingKeyAnimation(yVerticalOffset)
        val keyModifier = parentModifier
            .padding(top = maxWidth * 0.22f)
            .width(maxWidth * 0.54f)
            .aspectRatio(ratio = 1.3580247f)
        Image(
            painter = painterResource(id = R.drawable.keyhole_key),
            contentDescription = null,
            modifier = keyModifier.graphicsLayer {
                translationY = floatingKeyState.value.first * keyVerticalOffset.value
                translationX = keyHorizontalOffset.value
                // The pivot is at the left middle edge, so the tilt swings the key's far end; the
                // lag is negated and scaled by the vertical progress.
                transformOrigin = TransformOrigin(0f, 0.5f)
                rotationZ = keyVerticalOffset.value * -floatingKeyState.value.second
            }
        )
        val defaultIconWidth = maxWidth * 0.85f
        val defaultIconModifier = parentModifier
            .padding(start = maxWidth * 0.03f)
            .align(Alignment.TopCenter)
            .size(defaultIconWidth)
            .aspectRatio(ratio = 1f)
        // This icon is drawn last, so it sits over the key.
        Image(
            painter = painterResource(id = R.drawable.keyhole_icon),
            contentDescription = null,
            modifier = defaultIconModifier
        )
    }
}
