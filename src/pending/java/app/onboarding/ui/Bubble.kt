/*
 * Draws eight floating bubbles, four plain circles and four images, placed at fixed fractions of
 * the display size. BubbleLayout builds the particles once, gives each a graphics-layer block
 * driven by a shared pulse, and draws it as an image or a filled circle. AnimateBubble then starts
 * a coroutine per particle that feeds its scale and alpha animations into it each frame. All
 * particles share one FrameTimer, which only the first one advances.
 */
package app.onboarding.ui

import A.A_2
import O.f_2
import android.graphics.PointF
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import app.animation.rememberAppearAnimation
import app.layout.drawInFront
import ui.animation.FrameTimer
import ui.animation.Vector3
import app.theme.ColorSchemeLocal

@Composable
fun BubbleLayout() {
    // The timer is remembered so the same one survives recomposition; every AnimateBubble call
    // receives it.
    val launcher = remember { FrameTimer() }

    val displayWidth = LocalContext.current.resources.displayMetrics.widthPixels
    // Horizontal positions scale with the display width and vertical positions with the
    // display height; on a 1080-pixel-high screen height * 0.6f is 648 px.
    val verticalScalePx = LocalContext.current.resources.displayMetrics.heightPixels
    // Bubble speed in pixels is 60 dp worth, for example 165 px at density 2.75, and is used on
    // all three axes.
    val bubbleSize = LocalDensity.current.density * 60f
    val speed = Vector3(bubbleSize, bubbleSize, bubbleSize)

    // With no keys, positions are computed on first composition only, so later display size
    // changes do not move the particles.
    val particles = remember {
        val width = displayWidth.toFloat()
        val height = verticalScalePx.toFloat()
        // On a 1080-pixel-wide screen this circle sits at x = 32.4 px, and the one at 0.75 sits at
        // 810 px.
        val p0 = CircleParticle(PointF(width * 0.03f, height * 0.13f), speed)
        val p1 = CircleParticle(PointF(width * 0.2f, height * 0.2f), speed)
        val p2 = CircleParticle(PointF(width * 0.75f, height * 0.4f), speed)
        val p3 = CircleParticle(PointF(width * 0.84f, height * 0.6f), speed)
        val p4 = ParticleImage(PointF(width * 0.08f, height * 0.1f), speed, 2131232233)
        val p5 = ParticleImage(PointF(width * 0.07f, height * 0.24f), speed, 2131232234)
        val p6 = ParticleImage(PointF(width * 0.8f, height * 0.06f), speed, 2131232235)
        val p7 = ParticleImage(PointF(width * 0.78f, height * 0.2f), speed, 2131232236)
        listOf<ParticleBase>(p0, p1, p2, p3, p4, p5, p6, p7)
    }
    val transition = rememberInfiniteTransition()
    val pulseKeyframes = remember { PulseKeyframes(0) }
    // Repeats forever between 0.99 and 1.0, timed by PulseKeyframes.
    val pulse = transition.animateFloat(0.99f, 1.0f, infiniteRepeatable(keyframes(pulseKeyframes)))

    val colorsState = ColorSchemeLocal.colorsState.current
    particles.forEachIndexed { index, particle ->
        val layerBlock = remember(particle, pulse) { ParticleLayerBlock(particle, pulse, 0) }
        // The layer block is remembered per particle and pulse, so it is rebuilt only when either
        // object changes, not on every pulse frame.
        val layered = Modifier.graphicsLayer(layerBlock)
        val modifier = A_2.a(4, ColorSchemeLocal.colors.current.bubbleBackground, layered, f_2.a)
        // Any ParticleBase other than these two types throws.
        when (particle) {
            is ParticleImage -> {
                Image(painterResource(particle.drawableRes), null, modifier)
            }
            is CircleParticle -> {
                val sized = g_2.l(modifier, 50)
                // Kind 0 of ClickHandler fills a circle with radius half the box width, using the
                // current bubble fill colour.
                val drawBlock = remember(colorsState) { ClickHandler(0, colorsState) }
                Box(sized.drawInFront(drawBlock))
            }
            else -> throw NoWhenBranchMatchedException()
        }
        AnimateBubble(particle, index, launcher)
    }
}

@Composable
fun AnimateBubble(particle: ParticleBase, index: Int, launcher: FrameTimer) {
    // Scale uses a spring with damping 0.41, so it overshoots before settling, and alpha uses a
    // 200 ms tween. Both are given the particle's startDelay.
    val scaleAnim = rememberAppearAnimation(0.75f, 1.0f, spring(dampingRatio = 0.41f, stiffness = 60.0f), particle.startDelay)
    val alphaAnim = rememberAppearAnimation(0.0f, 1.0f, tween(durationMillis = 200), particle.startDelay)

    // Keyed on Unit, the loop launches once while the particle stays composed and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        AnimateBubbleCoroutine(particle, index, launcher, scaleAnim, alphaAnim)
    }
}
