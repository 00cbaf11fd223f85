package avatarpicker

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

/**
 * Once [animatable]'s next animation has run to its end, animates it on to [targetValue] with
 * [animationSpec].
 */
@Composable
fun ChainedAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    targetValue: Float,
    animationSpec: AnimationSpec<Float>,
) {
    LaunchedEffect(animatable) {
        snapshotFlow { animatable.isRunning }.first { it }
        snapshotFlow { animatable.isRunning }.first { !it }
        animatable.animateTo(targetValue, animationSpec)
    }
}
