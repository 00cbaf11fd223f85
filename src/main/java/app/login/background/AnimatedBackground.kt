/*
 * Draws a layered login background whose layers move and fade according to the given
 * BackgroundKind. Three Animatables, each driven by a LaunchedEffect keyed on the kind, feed the
 * graphicsLayer properties of three images. A Lottie animation plays forward only for
 * ChildAnimatedBackground and reverses otherwise. Two animated floats fade the Lottie layer and a
 * tinted overlay box. For ChildAnimatedBackground the three image Animatables are left at whatever
 * value they last reached.
 */
package app.login.background

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.login4.BackgroundKind
import app.theme.dpToPx
import app.ui.compose.LottieProgress
import modifiers.alpha as deferredAlpha
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@Composable
fun AnimatedBackground(promoBackground: BackgroundKind) {
    val showAnimatedBg = promoBackground == BackgroundKind.AnimatedBackground
    val longAnimation = 200
    val longDelay = 300

    // Goes to 0 for AnimatedBackground after a 300 ms delay and back to 1 for the other kinds
    // after 150 ms, each over 200 ms. It fades the Lottie layer below.
    val cloudsAlpha by animateFloatAsState(
        targetValue = if (showAnimatedBg) 0f else 1f,
        animationSpec = tween(durationMillis = longAnimation, delayMillis = if (showAnimatedBg) longDelay else 150, easing = FastOutSlowInEasing),
    )

    // Is 1 only for NonAnimateBackground and controls the overlay Box at the end.
    val scaleCloudsAlpha by animateFloatAsState(
        targetValue = if (promoBackground == BackgroundKind.NonAnimateBackground) 1f else 0f,
        animationSpec = tween(durationMillis = 150, delayMillis = 250, easing = FastOutSlowInEasing),
    )

    val offsetPx = dpToPx(50.dp)

    // Keyed on the kind, so each change creates a new Animatable. For example, with offsetPx of
    // 120 an AnimatedBackground run starts at 60 and springs to 20, and NonAnimateBackground
    // starts at 20 and springs to -60.
    val scaleProgress = remember(promoBackground) {
        Animatable(
            when (promoBackground) {
                BackgroundKind.AnimatedBackground -> offsetPx / 2
                else -> offsetPx / 6
            },
        )
    }

    // Changing the kind cancels the running effect, so an unfinished spring or pending delay
    // stops. The 650 ms delay happens before the spring.
    LaunchedEffect(promoBackground) {
        when (promoBackground) {
            BackgroundKind.AnimatedBackground -> {
                delay(550 + 100)
                scaleProgress.animateTo(offsetPx / 6, spring(0.35f, 50f))
            }

            BackgroundKind.NonAnimateBackground -> scaleProgress.animateTo(-offsetPx / 2, spring(0.5f, 50f))

            BackgroundKind.ChildAnimatedBackground -> {
                // no-op
            }
        }
    }

    // Remembered without a key, so the value survives kind changes and a new spring starts from
    // wherever the last one stopped.
    val insta360Scale = remember { Animatable(0.8f) }
    LaunchedEffect(promoBackground) {
        when (promoBackground) {
            BackgroundKind.AnimatedBackground -> {
                delay(200)
                insta360Scale.animateTo(1f, spring(0.75f, 50f))
            }

            BackgroundKind.NonAnimateBackground -> {
                insta360Scale.animateTo(0.8f, spring(1f, 20f))
            }

            BackgroundKind.ChildAnimatedBackground -> {
                // no-op
            }
        }
    }
    val isAnimating = promoBackground == BackgroundKind.ChildAnimatedBackground
    // Also unkeyed. An AnimatedBackground spring toward 0 that is interrupted by
    // NonAnimateBackground turns back toward offsetPx from its current value.
    val fadeInterruptableAnimation = remember { Animatable(offsetPx) }
    LaunchedEffect(promoBackground) {
        when (promoBackground) {
            BackgroundKind.AnimatedBackground -> {
                delay(200)
                fadeInterruptableAnimation.animateTo(0f, spring(0.75f, 50f))
            }

            BackgroundKind.NonAnimateBackground -> {
                fadeInterruptableAnimation.animateTo(offsetPx, spring(1f, 50f))
            }

            BackgroundKind.ChildAnimatedBackground -> {
                // no-op
            }
        }
    }
    // The values are read inside the graphicsLayer block, so each animation frame updates layer
    // properties rather than recomposing this function.
    Image(
        painterResource(R.drawable.waves_wide),
        null,
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                scaleX = scaleProgress.value
                scaleY = insta360Scale.value
            },
    )

    Image(
        painterResource(R.drawable.waves_small),
        null,
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                alpha = scaleProgress.value
                scaleX = insta360Scale.value
                scaleY = insta360Scale.value
            },
    )

    Image(
        painterResource(R.drawable.clouds),
        null,
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                alpha = fadeInterruptableAnimation.value
                scaleX = scaleProgress.value
            },
    )

    // Both compositions are loaded up front, so switching between them needs no new load.
    val laptopCompLight = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.watch_tv_light))
    val laptopCompDark = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.watch_tv_dark))
    val lottieProgress = remember { Animatable(0f) }

    // Keyed on isAnimating, so switching between AnimatedBackground and NonAnimateBackground does
    // not restart it. It plays forward over 1430 ms and reverses over 350 ms from the current
    // progress.
    LaunchedEffect(isAnimating) {
        if (isAnimating) {
            lottieProgress.animateTo(1f, tween(1000 + 430, easing = CubicBezierEasing(0.88f, 0.86f, 0.62f, 0.94f)))
        } else {
            lottieProgress.animateTo(0f, tween(250 + 100, easing = CubicBezierEasing(0.1f, 0.57f, 0.73f, 1f)))
        }
    }

    // The light composition is shown only while animating forward, so the reverse run plays the
    // dark one.
    val laptopComposition = if (isAnimating) laptopCompLight else laptopCompDark
    LottieProgress(
        progress = { lottieProgress.value },
        modifier = Modifier
            .fillMaxSize()
            .deferredAlpha { cloudsAlpha },
        composition = laptopComposition,
    )

    // The overlay is tinted with mediumLight20 and shows only when scaleCloudsAlpha rises for
    // NonAnimateBackground.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .deferredAlpha { scaleCloudsAlpha }
            .selrilixBackground(0.dp) { mediumLight20 },
    )
}
