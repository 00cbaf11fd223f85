/*
 * Supplies two box-scoped composable lambdas that draw centred content: a looping logo animation
 * and a looping Lottie animation. In the spinner, three Animatables each run in their own
 * LaunchedEffect keyed on Unit, so each starts once when it enters composition and repeats in
 * reverse until it leaves. The box translation, the image translation inside the box and the alpha
 * combine into one bouncing, fading logo.
 */
package app.plugs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.dpToPx
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import modifiers.alpha as dynamicAlpha
import no.renrolor.tv.R

/**
 * Held as vals, so every read returns the same lambda instance.
 */
object SectionComposables {

    /** Animated spinner image, centred in the FadeInOut box. */
    val spinnerContent: @Composable BoxScope.() -> Unit = {
        val startOffset = dpToPx(40.dp)
        val bounceOffset = dpToPx(20.dp)
        val imageOffset = remember { Animatable(startOffset) }
        val boxOffset = remember { Animatable(bounceOffset) }
        val alpha = remember { Animatable(1f) }

        LaunchedEffect(Unit) {
            // The image moves from 40dp below its place up to 0 and back, using the default tween.
            imageOffset.animateTo(0f, infiniteRepeatable(tween(), RepeatMode.Reverse))
        }
        LaunchedEffect(Unit) {
            // The box swings between +20dp and -20dp; added to the image offset, the logo goes
            // from 60dp below centre (40 + 20) to 20dp above it (0 - 20) when both animations run
            // in step.
            boxOffset.animateTo(-bounceOffset, infiniteRepeatable(tween(), RepeatMode.Reverse))
        }
        LaunchedEffect(Unit) {
            // Opacity cycles from fully opaque to transparent and back.
            alpha.animateTo(0f, infiniteRepeatable(tween(), RepeatMode.Reverse))
        }

        Box(
            modifier = Modifier
                .size(125.dp)
                .align(Alignment.Center)
                .graphicsLayer { translationY = boxOffset.value }
                .dynamicAlpha { alpha.value }
        ) {
            Image(
                painter = painterResource(R.drawable.logo_large),
                contentDescription = null,
                modifier = Modifier
                    .size(125.dp)
                    .graphicsLayer { translationY = imageOffset.value }
            )
        }
    }

    /** Lottie animation, centred in the FadeInOut box. */
    val labelContent: @Composable BoxScope.() -> Unit = {
        LottieAnimation(
            rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.section_label_animation)).value,
            modifier = Modifier
                .align(Alignment.Center)
                .size(252.dp)
        )
    }
}
