/*
 * Draws a pulsing live-red loading indicator with two circles. All three animated values run on
 * one infinite transition with 1750 ms keyframe cycles that restart each time. The inner dot
 * swells and shrinks. The outer circle grows past it while fading to transparent. A draw lambda
 * reads the values during drawing.
 */
package player.ui

import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.LocalAppColors

/**
 * Cubic Bezier curves used by the keyframe classes for their eased segments.
 */
val EaseInOut = CubicBezierEasing(0.455f, 0.03f, 0.515f, 0.955f)
val EaseOut = CubicBezierEasing(0.215f, 0.610f, 0.355f, 1.000f)

@Composable
@JvmName("LoadingDots")
fun LoadingDots(size: Dp, modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "animation")
    val dotColor = LocalAppColors.current.liveRed

    // Worked example for size 16dp: innerDotSize is 6.4dp and initialSize is 5.12dp.
    val innerDotSize = size / 2.5f
    val initialSize = innerDotSize * 0.8f

    val initialColor = dotColor.copy(alpha = 0f)

    // Remembered converter built for the dot color's color space, so the fade to the transparent
    // copy interpolates in that space.
    val vectorConverter = remember { (Color.VectorConverter)(initialColor.colorSpace) }

    // Start and end are both initialSize, so for 16dp the diameter goes 5.12 to 6.4 at 875 ms and
    // back.
    val innerSizeAnimation = infiniteTransition.animateValue(
        initialValue = initialSize,
        targetValue = initialSize,
        typeConverter = Dp.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                InnerSizeKeyframesLambda(innerDotSize)(this)
            },
        ),
        label = "innerSize",
    )

    // Holds full dotColor until 875 ms, then eases out to transparent by 1750 ms, then restarts at
    // full color.
    val outerDotColorAnimation = infiniteTransition.animateValue(
        initialValue = dotColor,
        targetValue = initialColor,
        typeConverter = vectorConverter,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                OuterColorKeyframesLambda(dotColor)(this)
            },
        ),
        label = "outerDotColor",
    )

    // For 16dp the outer diameter goes 5.12 to 6.4 at 875 ms, then eases out to 16 and jumps back.
    val outerDotSizeAnimation = infiniteTransition.animateValue(
        initialValue = initialSize,
        targetValue = size,
        typeConverter = Dp.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                OuterSizeKeyframesLambda(innerDotSize)(this)
            },
        ),
        label = "outerDotSize",
    )

    Box(
        modifier = modifier
            .padding(start = size, top = size)
            .drawBehind(
                DotsDrawLambda(
                    dotColor,
                    innerSizeAnimation,
                    outerDotColorAnimation,
                    outerDotSizeAnimation,
                ),
            ),
    )
}
