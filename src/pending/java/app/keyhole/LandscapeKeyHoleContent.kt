/*
 * Draws the landscape keyhole scene from sized images inside a BoxWithConstraints, scaling every
 * size and offset by maxHeight. Focus and moved states drive a 600 ms vertical progress and a
 * horizontal slide. The floating pair from createFloatingKeyAnimation and both animations go to
 * KeyHoleGraphicsLambda mode 0, which the key's graphics layer runs to translate and tilt the key.
 * Further fixed images are stacked around it at height-based paddings.
 */
package app.keyhole

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import design.dpToPx

internal class LandscapeKeyHoleContent(
    private val visibleState: State<Boolean>,
    private val movedState: State<Boolean>
) {

    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val parentModifier = Modifier
        val textModifier = parentModifier
            .padding(start = maxHeight * 0.05f, top = maxHeight * 0.025f)
            .fillMaxHeight(fraction = 0.95f)
            .aspectRatio(ratio = 1f)
        Image(
            painter = painterResource(id = 2131231446),
            contentDescription = "Lag deg en barneprofil.",
            modifier = textModifier
        )
        // The bob amplitude is 5% of the box height in pixels, larger than the portrait share of
        // 2%.
        val floatingKeyState = createFloatingKeyAnimation(dpToPx(maxHeight * 0.05f))
        val keyVerticalOffset = animateFloatAsState(
            targetValue = if (visibleState.value && !movedState.value) 1f else 0f,
            animationSpec = tween(durationMillis = 600),
            label = "Vertical key offset"
        )
        // Once moved, the key slides left by 70% of the height, so a 400 px box gives -280;
        // otherwise it stays at 0.
        val xHorizontalOffset = if (movedState.value) -dpToPx(maxHeight * 0.7f) else 0f
        val keyHorizontalOffset = animateFloatAsState(
            targetValue = xHorizontalOffset,
            animationSpec = tween(durationMillis = 600),
            label = "Horizontal key offset"
        )
        // Places the key 85% of the height from the start edge and 15% down, at 60% of the height
        // tall.
        val keyContainerModifier = parentModifier
            .offset(maxHeight * 0.85f, maxHeight * 0.15f)
            .fillMaxHeight(fraction = 0.6f)
            .aspectRatio(ratio = 1.3595506f)
        // The keys are State objects, so one lambda is kept, and it reads their values each time
        // the layer runs.
        val keyTransform = remember(keyVerticalOffset, floatingKeyState, keyHorizontalOffset) {
            KeyHoleGraphicsLambda(0, floatingKeyState, keyVerticalOffset, keyHorizontalOffset)
        }
        Image(
            painter = painterResource(id = 2131231442),
            contentDescription = null,
            modifier = keyContainerModifier.graphicsLayer(keyTransform)
        )
        // This image is drawn after the key, so the full-height image sits over it.
        val defaultIconModifier = parentModifier
            .padding(start = maxHeight * 0.05f, top = maxHeight * 0.025f, bottom = maxHeight * 0.05f)
            .fillMaxHeight(fraction = 1f)
            .aspectRatio(ratio = 1f)
        Image(
            painter = painterResource(id = 2131231445),
            contentDescription = null,
            modifier = defaultIconModifier
        )

        // The two images below share one resource at different sizes and offsets.
        Image(
            painter = painterResource(id = 2131232164),
            contentDescription = null,
            modifier = parentModifier
                .padding(start = maxHeight * 0.8f)
                .size(maxHeight * 0.1f)
        )
        Image(
            painter = painterResource(id = 2131232164),
            contentDescription = null,
            modifier = parentModifier
                .padding(top = maxHeight * 0.8f)
                .size(maxHeight * 0.13f)
        )
        // The bottom image starts 88% down, so at 10% size it ends at 98% of the height, inside
        // the box.
        val lastIconTop = maxHeight * 0.88f
        Image(
            painter = painterResource(id = 2131232165),
            contentDescription = null,
            modifier = parentModifier
                .padding(start = maxHeight * 0.2f, top = lastIconTop)
                .size(maxHeight * 0.1f)
        )
    }
}
