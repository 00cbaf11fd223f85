/*
 * Draws the orange lamp logo in a centred 125 dp box and, on first composition, runs three
 * parallel animations. The logo slides from 40 dp below up to rest. The whole container slides
 * from 20 dp down to 20 dp up. The container also fades out through LogoTransitionAnimation.
 * Offsets are converted to pixels because graphicsLayer translation is in pixels.
 */
package feature.login.profile

import androidx.compose.animation.core.Animatable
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
import modifiers.alpha as animatedAlpha
import app.theme.dpToPx

@Composable
internal fun BoxScope.LogoTransitionFadeContent() {
    val logoStartOffset = dpToPx(40.dp)
    val containerStartOffset = dpToPx(20.dp)
    // remember keeps the Animatables across recompositions, so the animations are not reset to
    // their start values.
    val logoOffset = remember { Animatable(logoStartOffset) }
    val containerOffset = remember { Animatable(containerStartOffset) }
    val logoAlpha = remember { Animatable(1f) }

    // Each Unit-keyed effect launches once on entering composition. The two offset effects use
    // animateTo's default spring.
    LaunchedEffect(Unit) {
        logoOffset.animateTo(targetValue = 0f)
    }
    LaunchedEffect(Unit) {
        containerOffset.animateTo(targetValue = -containerStartOffset)
    }
    LaunchedEffect(Unit) {
        LogoTransitionAnimation(logoAlpha)
    }

    Box(
        modifier = Modifier
            .size(125.dp)
            .align(Alignment.Center)
            .graphicsLayer {
                // Reading the value inside the graphicsLayer lambda updates the layer each frame
                // without recomposing.
                translationY = containerOffset.value
            }
            .animatedAlpha { logoAlpha.value },
    ) {
        Image(
            painter = painterResource(id = R.drawable.logo_lamp_orange),
            contentDescription = null,
            modifier = Modifier
                .size(125.dp)
                .graphicsLayer {
                    translationY = logoOffset.value
                },
        )
    }
}
