/*
 * Holds helpers for the profile tiles that time animations, shape and tint content, and handle
 * clicks. Each delayed start follows one pattern: a LaunchedEffect keyed on Unit waits, then
 * starts the animation once per entry into composition. appearWhen builds on
 * rememberEntranceAnimatable, so a change to the latter also changes the fade-in.
 */
package feature.login.profile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.theme.ColorSchemeLocal
import app.theme.SelrilixComposeColors
import app.ui.compose.LottieProgress
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import kotlin.random.Random
import modifiers.alpha

/** Animates from [initial] to [target] with [spec], starting [delayMillis] after first composition. */
@Composable
fun rememberEntranceAnimatable(initial: Float, target: Float, spec: AnimationSpec<Float>, delayMillis: Long): State<Float> {
    // remember keeps one Animatable across recompositions, so the value is not reset to initial on
    // each recomposition.
    val animatable = remember { Animatable(initial) }
    // Keyed on Unit, the effect runs once per entry into composition, and leaving composition
    // cancels it; re-entering starts again from initial and waits the full delay.
    LaunchedEffect(Unit) {
        delay(delayMillis)
        animatable.animateTo(target, spec)
    }
    // The caller gets a State, so a caller that reads its value inside a lambda, as appearWhen
    // does, sees each animation frame.
    return animatable.asState()
}

/** Outline of the avatar: a rounded rectangle of [size] with [cornerRadius]. */
fun avatarOutlinePath(cornerRadius: CornerRadius, size: Size): Path =
    Path().apply { addRoundRect(RoundRect(Rect(Offset.Zero, size), cornerRadius)) }

/**
 * roundToPx rounds to the nearest whole pixel: at density 2.0, 10.3.dp is 20.6 px and becomes 21.
 */
@Composable
fun dpToPxRounded(dp: Dp): Int = with(LocalDensity.current) { dp.roundToPx() }

/**
 * Uniform over [from, until), since nextFloat is in [0, 1); for example, randomFloat(2f, 4f) with
 * nextFloat 0.25 gives 2.5.
 */
fun randomFloat(from: Float, until: Float): Float = from + Random.nextFloat() * (until - from)

/** Icon tinted with a colour of the current scheme. */
@Composable
fun FargerikIcon(painter: Painter, contentDescription: String?, tint: SelrilixComposeColors.() -> Color, modifier: Modifier = Modifier) {
    // tint runs as an extension on the current scheme's colours, so the icon takes the new colour
    // when the scheme changes and it recomposes.
    Icon(painter = painter, contentDescription = contentDescription, modifier = modifier, tint = ColorSchemeLocal.LocalColors.current.tint())
}

/** Plays the Lottie animation in raw resource [resId] [iterations] times, starting after [delayMillis]. */
@Composable
fun RawResourceAnimation(resId: Int, modifier: Modifier, iterations: Int, contentScale: ContentScale, delayMillis: Long) {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
    // started stays false until the delay ends, so the animation holds at its start until then.
    var started by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(delayMillis)
        started = true
    }
    // The composition may still be loading at this point; once isPlaying turns true, progress runs
    // through the animation iterations times.
    val progress = animateLottieCompositionAsState(composition.value, isPlaying = started, iterations = iterations)
    LottieProgress(composition, { progress.value }, modifier, contentScale = contentScale)
}

/** Clickable that shows the local indication only when [showIndication] is true. */
fun Modifier.focusClickable(showIndication: Boolean, interactionSource: MutableInteractionSource, onClick: () -> Unit): Modifier =
    composed { clickable(interactionSource, if (showIndication) LocalIndication.current else null, onClick = onClick) }

/** When [enabled], fades the element in from the alpha given by [initialAlpha]. */
fun Modifier.appearWhen(enabled: Boolean, initialAlpha: () -> Float): Modifier =
    if (!enabled) this else composed {
        // initialAlpha is read only when the animatable is first remembered, so later changes to
        // it are ignored; the fade runs 400 ms from first composition.
        val alpha = rememberEntranceAnimatable(initialAlpha(), 1f, tween(400), 0L)
        alpha { alpha.value }
    }
