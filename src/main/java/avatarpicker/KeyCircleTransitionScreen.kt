/*
 * Draws a full-width overlay that holds focus, in which a coloured circle grows from the centre
 * with a key icon drawn over it, then fades the whole overlay out. One effect drives the radius
 * fraction from 0 to 1 after the transition's start delay. A second effect grabs focus, waits for
 * that delay plus the radius and fade durations, and then flips a flag that animates alpha from 1
 * to 0. The draw block reads the animated fraction on each frame, so only drawing, not layout,
 * follows the growing circle.
 */
package avatarpicker

import android.graphics.drawable.Drawable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.colorResource
import kotlinx.coroutines.delay
import no.renrolor.tv.core.common.navigation.model.AvatarKeyTransitionInfo

private const val ANIM_RADIUS_DURATION_MS = 800
private const val ANIM_FADE2_DURATION_MS = 300

@Composable
fun KeyCircleTransition(transitionInfo: AvatarKeyTransitionInfo) {
    // Starts false so alpha stays at 1; setting it to true is what fades the overlay out.
    var isViewShowing by remember { mutableStateOf(false) }

    val context = LocalContext.current
    val keyDrawable: Drawable = remember {
        @Suppress("DEPRECATION")
        context.resources.getDrawable(R.drawable.ic_key, null)
    }

    // The radius scales by the container's width in pixels, so at fraction 1 the circle's radius
    // equals that full width, e.g. 1920 px on a 1920-wide window.
    val screenWidth = LocalWindowInfo.current.containerSize.width

    val focusRequester = remember { FocusRequester() }

    val radiusFraction = remember { Animatable(0f) }

    LaunchedEffect(Unit) {
        val easing = CubicBezierEasing(0.5f, 0.2f, 0f, 1f)
        radiusFraction.animateTo(
            targetValue = 1f,
            animationSpec =
                tween(
                    durationMillis = ANIM_RADIUS_DURATION_MS,
                    delayMillis = transitionInfo.animStartDelay.toInt(),
                    easing = easing,
                ),
        )
    }

    // Worked timing with animStartDelay 200: the circle grows from 200 to 1000 ms, the flag flips
    // at 1300 ms, and alpha reaches 0 at 1600 ms.
    val animateFade by animateFloatAsState(
        targetValue = if (isViewShowing) 0f else 1f,
        animationSpec = tween(durationMillis = ANIM_FADE2_DURATION_MS, easing = LinearEasing),
        label = "Alpha",
    )

    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        val animEndMs =
            transitionInfo.animStartDelay +
                ANIM_RADIUS_DURATION_MS +
                ANIM_FADE2_DURATION_MS
        delay(animEndMs.toLong())
        isViewShowing = true
    }

    val circleColor = colorResource(R.color.key_circle)

    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .alpha(animateFade)
                .focusRequester(focusRequester)
                .focusable()
                .focusProperties {
                    // Pointing every direction back at itself keeps directional keys from moving
                    // focus out of the overlay while it is shown.
                    up = focusRequester
                    down = focusRequester
                    left = focusRequester
                    right = focusRequester
                }
                .drawBehind {
                    drawCircle(
                        color = circleColor,
                        radius = radiusFraction.value * screenWidth,
                    )
                    // The key drawable is drawn at its intrinsic size, centred on the circle.
                    val keyLeft = (center.x - keyDrawable.intrinsicWidth / 2f).toInt()
                    // For a 48×48 drawable on a centre of (960, 540), the bounds are (936, 516,
                    // 984, 564); toInt truncates half-pixel centres.
                    val keyTop = (center.y - keyDrawable.intrinsicHeight / 2f).toInt()
                    keyDrawable.setBounds(
                        keyLeft,
                        keyTop,
                        keyLeft + keyDrawable.intrinsicWidth,
                        keyTop + keyDrawable.intrinsicHeight,
                    )
                    drawIntoCanvas { canvas -> keyDrawable.draw(canvas.nativeCanvas) }
                },
    )

}
