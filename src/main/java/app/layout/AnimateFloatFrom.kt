package app.layout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

/**
 * Starts at initialValue when first composed and animates once to targetValue with the given spec.
 */
@Composable
fun animateFloatFrom(initialValue: Float, targetValue: Float, animationSpec: AnimationSpec<Float>): State<Float> {
    val animatable = remember { Animatable(initialValue) }
    LaunchedEffect(Unit) {
        animatable.animateTo(targetValue, animationSpec)
    }
    return animatable.asState()
}
