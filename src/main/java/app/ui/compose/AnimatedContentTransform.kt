/*
 * Builds the transition that AnimatedContent runs when its content changes: the new content slides
 * in horizontally by 20 dp and fades in, while the old content slides 20 dp and fades out. forward
 * picks which side both offsets use, and density only turns the 20 dp into pixels. invoke pairs
 * the 300 ms enter with the 150 ms exit through togetherWith.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.theme.Easings
import kotlin.math.roundToInt

class AnimatedContentTransform(
    val density: Density,
    val forward: Boolean,
) : (AnimatedContentTransitionScope<Any?>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Any?>): ContentTransform {
        // When forward is true the incoming content starts 20 dp to the left, and otherwise 20 dp
        // to the right. It then slides to 0 and fades in from alpha 0. The 30 ms delay on both
        // parts means the exit has already begun when the enter starts.
        val enter =
            slideInHorizontally(
                animationSpec = tween(300, delayMillis = 30, easing = Easings.easeOutEmphasized),
                initialOffsetX = { with(density) { (if (forward) (-20).dp else 20.dp).roundToPx() } },
            ) + fadeIn(initialAlpha = 0f, animationSpec = tween(300, delayMillis = 30))
        // Uses the same sign as the enter offset, so with forward the outgoing content moves 20 dp
        // left while the incoming content arrives from the left. The exit takes 150 ms, half the
        // length of the enter.
        val exit =
            slideOutHorizontally(
                animationSpec = tween(150, easing = CubicBezierEasing(0.35f, 0f, 1f, 0.75f)),
                targetOffsetX = { with(density) { (if (forward) (-20).dp else 20.dp).toPx().roundToInt() } },
            ) + fadeOut(targetAlpha = 0f, animationSpec = tween(150))
        // togetherWith runs the enter and the exit at the same time rather than one after the
        // other.
        return enter togetherWith exit
    }
}
