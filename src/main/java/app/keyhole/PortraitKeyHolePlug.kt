/*
 * Wraps the portrait keyhole card in the themed app content and supplies the floating key motion.
 * An infinite tween swings between minus and plus the amplitude. A produceState coroutine eases a
 * remembered offset toward that swing and returns the swing value paired with the lag.
 */
package app.keyhole

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.ColorSchemeLocal

@Composable
fun PortraitKeyHolePlug(modifier: Modifier, onClick: () -> Unit) {
    ColorSchemeLocal.ThemedAppContent {
        PortraitKeyHoleContent(modifier, onClick)
    }
}

@Composable
fun createFloatingKeyAnimation(amplitude: Float): State<Pair<Float, Float>> {
    val infiniteTransition = rememberInfiniteTransition(label = "KeyLoop")
    val floatingOffsetState = remember { mutableFloatStateOf(0f) }
    // The value swings from -amplitude to amplitude over 1900 ms and then reverses, so one full
    // cycle takes 3800 ms.
    val floatingAnimation = infiniteTransition.animateFloat(
        initialValue = -amplitude,
        targetValue = amplitude,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1900,
                easing = CubicBezierEasing(
                    0.22f,
                    0f,
                    0.71f,
                    0.99f
                )
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "key float animation"
    )

    // Smoothly follows the floating value; the second component is the lag used for tilting
    val loopState = produceState(0f to 0f, Unit) {
        // Keyed on Unit, the loop starts once and is cancelled when this leaves composition; ticks
        // of 8.333 ms come about 120 times per second.
        FloatingKeyAnimation(
            offsetState = floatingOffsetState,
            keyAnimation = floatingAnimation,
            frameDelay = 8.333333f,
            step = 0.006f
        ).run(this)
    }

    return loopState
}
