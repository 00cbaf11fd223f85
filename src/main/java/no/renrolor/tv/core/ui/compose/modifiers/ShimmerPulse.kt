/*
 * Appends a ShimmerPulseAnimationElement with a target colour and an optional background colour
 * from the Selrilix scheme, then clears the semantics of this node and its content.
 */
package no.renrolor.tv.core.ui.compose.modifiers

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.theme.Easings
import app.theme.SelrilixComposeColors

/**
 * Both specs are created once at file level and shared by every call: the initial tween waits 125
 * ms and then runs 500 ms, and the pulse tween runs 1000 ms.
 */
private val initialAnimation = TweenSpec<Float>(durationMillis = 500, delay = 125, easing = Easings.easeOutEmphasized)
private val pulseAnimation = tween<Float>(durationMillis = 1000, easing = Easings.easeDefault)

fun Modifier.shimmerPulse(
    targetColor: SelrilixComposeColors.() -> Color,
    backgroundColor: (SelrilixComposeColors.() -> Color)?,
    shape: Shape,
): Modifier = this then ShimmerPulseAnimationElement(
    shape,
    targetColor,
    backgroundColor,
    initialAnimation = initialAnimation,
    pulseAnimation = pulseAnimation,
).clearAndSetSemantics { }
