package util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

/**
 * An animatable that starts at [initialValue] and, [delayMillis] after it enters the composition,
 * animates to [targetValue] with [animationSpec].
 */
@Composable
fun rememberDelayedAnimatable(
    initialValue: Float = 0f,
    targetValue: Float,
    animationSpec: AnimationSpec<Float>,
    delayMillis: Long = 0L,
): Animatable<Float, AnimationVector1D> {
    val animatable = remember { Animatable(initialValue) }
    LaunchedEffect(animatable) {
        delay(delayMillis)
        animatable.animateTo(targetValue, animationSpec)
    }
    return animatable
}
