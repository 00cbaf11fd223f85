/*
 * Builds an AnimatedContent transform in which new content slides in horizontally and fades in,
 * both with the same 450 ms tween after delayMillis, while old content disappears at once through
 * a snapped fade-out.
 */
package app.compose.wrappers2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.togetherWith
import app.theme.Easings

/**
 * slideDirection scales the start offset: with a width of 1080, 1 starts the content at x 1080
 * (from the right) and -1 starts it at -1080; clip = false lets content draw outside its bounds
 * while the size changes.
 */
fun <S> slideInTransition(
    delayMillis: Int,
    slideDirection: Int,
): AnimatedContentTransitionScope<S>.() -> ContentTransform = {
    val easing = Easings.easeOutEmphasized
    val content: EnterTransition = slideInHorizontally(
        animationSpec = tween(
            durationMillis = 450,
            delayMillis = delayMillis,
            easing = easing,
        ),
        initialOffsetX = { fullWidth -> fullWidth * slideDirection },
    ) + fadeIn(
        animationSpec = tween(
            durationMillis = 450,
            delayMillis = delayMillis,
            easing = easing,
        ),
    )

    val initContent: ExitTransition = fadeOut(animationSpec = snap())

    (content togetherWith initContent) using SizeTransform(clip = false)
}
