/*
 * Handles two unrelated callbacks, chosen by arity, and casts primary and secondary to different
 * types in each branch. With arity 0 the argument is a Profile. In edit mode it records the
 * profile's age, then emits and tracks the selection. Otherwise it resets the picker repository,
 * cancels the profiles job and selects the profile. Any other arity treats the argument as a
 * Canvas and draws one frame of the LogoutParticles effect. That frame is a colour wipe whose edge
 * follows particles.time, a noise layer on API 28 and newer, and then the particles the edge has
 * passed. Drawing also changes the shared particle state, so each draw call moves the animation
 * forward.
 */
package profile.tv

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.Shader
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.viewModelScope
import app.analytics.login.ProfileTracker
import app.common.launchInLifecycleWithDispatcher
import app.profile.data.Profile
import app.theme.SelrilixComposeColors
import feature.login.profile.UserProfilesViewModel
import feature.login.profile.selectProfile
import feature.login.profile.selectProfileEmitter
import feature.login.profile.selectProfileErrorCollector
import kotlinx.coroutines.launch
import logoutprofile.LogoutParticles

/**
 * [arity] 0 handles a selected profile, any other value draws the logout particles
 * on the native canvas.
 */
class ProfileSelectOrDrawLambda(
    private val arity: Int,
    private val primary: Any?,
    private val secondary: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (arity) {
            // Any arity other than 0 falls to the drawing branch, so callers must pair the arity
            // with matching primary and secondary types, or the casts throw.
            0 -> {
                val p = p1 as Profile
                val viewModel = primary as UserProfilesViewModel
                // In edit mode, the tapped profile's age is written into the pending state first;
                // it may be null when the profile has no age.
                if (viewModel.editMode) {
                    val pendingProfileAgeRestriction = secondary as MutableState<Int?>
                    pendingProfileAgeRestriction.value = p.age
                }
                // The edit branch emits on its own coroutine and tracks the event without waiting
                // for the emit, labelling it child or adult from isChild.
                if (viewModel.editMode) {
                    viewModel.viewModelScope.launch {
                        viewModel.selectProfileEmitter(p)
                    }
                    val isChild = p.isChild
                    ProfileTracker.trackEvent(viewModel.userProfilesTracker, "edit-profiles", "select-profile", if (isChild) "child" else "adult", null)
                } else {
                    // Launch profile
                    viewModel.profilePickerRepository.initialized = false
                    viewModel.profilesJob?.cancel()
                    // Errors from selectProfile go to the first lambda, which forwards each one to
                    // selectProfileErrorCollector on a new viewModelScope coroutine.
                    viewModel.launchInLifecycleWithDispatcher({ error -> viewModel.viewModelScope.launch { viewModel.selectProfileErrorCollector(error) } }) {
                        viewModel.selectProfile(p)
                    }
                }
                return Unit
            }
            else -> {
                // The wipe colour is the palette's medium colour, so it matches the solid
                // background used elsewhere in this package.
                val canvas = p1 as Canvas
                val color = (secondary as SelrilixComposeColors).medium.toArgb()
                val particles = primary as LogoutParticles
                val noise = particles.noise
                val frameTimer = particles.random
                val size = particles.size
                // Without a noise bitmap no layer is drawn, but the frame timer below still
                // updates.
                if (noise != null) {
                    val progress = particles.time
                    // Once time reaches 1 the overlay is skipped. A negative time paints the whole
                    // area with the solid colour, and values from 0 up to 1 draw the gradient
                    // wipe.
                    if (!(progress >= 1f)) {
                        val paint = particles.overlayPaint
                        if (progress < 0f) {
                            paint.shader = null
                            paint.colorFilter = null
                            paint.color = color
                            canvas.drawRect(0f, 0f, size.x, size.y, paint)
                        } else {
                            // Example: with width 1000, time 0.5 and minSpeed 0.2, leadingEdge is
                            // 500 and trackingOffset is 700. Everything left of 500 is
                            // transparent, 500 to 700 fades in, and the colour is solid from 700
                            // rightwards, because CLAMP extends both end colours.
                            val leadingEdge = particles.time * size.x
                            val trackingOffset = size.x * particles.minSpeed + leadingEdge
                            val transparent = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))
                            paint.shader = LinearGradient(trackingOffset, 0f, leadingEdge, 0f, color, transparent, Shader.TileMode.CLAMP)
                            paint.colorFilter = null
                            canvas.drawRect(0f, 0f, size.x, size.y, paint)
                            // Below API 28 only the gradient wipe is drawn, with no noise layer.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val glitchEdge = particles.time * size.x
                                val trailingOffset = glitchEdge - size.x * particles.maxSpeed
                                val glitchTransparent = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))
                                // This gradient runs the other way: opaque at the edge and fading
                                // to transparent maxSpeed times the width to its left.
                                val shader1 = LinearGradient(size.x * 0f + glitchEdge, 0f, trailingOffset, 0f, color, glitchTransparent, Shader.TileMode.CLAMP)
                                // frameTimer.deltaSeconds is read before updateDeltaSeconds runs
                                // further down, so the offset uses the previous frame's delta.
                                val glitchSpeed = frameTimer.deltaSeconds * particles.fadeDistance
                                val halfGlitchOffset = glitchSpeed / 2
                                val matrix = particles.matrix
                                // The matrices live on particles and postTranslate adds to them,
                                // so the noise keeps drifting each frame. The first shader moves
                                // right and up by the full offset; the second moves the opposite
                                // way by half of it.
                                matrix.postTranslate(glitchSpeed, -glitchSpeed)
                                val shaderMatrix = particles.shaderMatrix
                                shaderMatrix.postTranslate(-halfGlitchOffset, halfGlitchOffset)
                                val noiseShader = particles.noiseShader
                                noiseShader.setLocalMatrix(matrix)
                                val noiseShaderAlt = particles.noiseShaderAlt
                                noiseShaderAlt.setLocalMatrix(shaderMatrix)
                                // MULTIPLY combines the two drifting noise layers; SRC_IN then
                                // shows that noise only where the edge gradient has alpha.
                                val shader3 = ComposeShader(noiseShader, noiseShaderAlt, PorterDuff.Mode.MULTIPLY)
                                paint.shader = ComposeShader(shader1, shader3, PorterDuff.Mode.SRC_IN)
                                // Red, green and blue are scaled by the colour's own channel
                                // fractions. Alpha becomes 160 times the input minus 32640,
                                // clamped to 0–255. Input alpha 204 or less gives 0, and 206 or
                                // more gives 255, so the noise turns into hard-edged specks.
                                val colorMatrix = ColorMatrix(floatArrayOf(
                                    Color.red(color) / 255f, 0f, 0f, 0f, 0f,
                                    0f, Color.green(color) / 255f, 0f, 0f, 0f,
                                    0f, 0f, Color.blue(color) / 255f, 0f, 0f,
                                    0f, 0f, 0f, 160f, -32640f
                                ))
                                paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
                                // The layer covers the full width and height.
                                canvas.drawRect(0f, 0f, size.x, size.y, paint)
                            }
                        }
                    }
                }
                // Called on every frame, even without noise, so the delta never covers time spent
                // without drawing.
                val deltaSeconds = frameTimer.updateDeltaSeconds()
                if (particles.noise != null && particles.running) {
                    // Particles move only once more than `columns` milliseconds have passed since
                    // lastUpdate, measured against the wall clock.
                    val shouldUpdate = particles.lastUpdate + particles.columns < System.currentTimeMillis()
                    if (shouldUpdate) {
                        // Time falls by 1.5 per second. At a delta of 0.016 s it drops by 0.024
                        // each frame, so the wipe edge moves left.
                        particles.time -= 1.5f * deltaSeconds
                    }
                    val particleArray = particles.particles
                    if (particleArray != null) {
                        for (particle in particleArray) {
                            // Each particle has its own edge offset, wobble. With width 1000, time
                            // 0.4 and wobble 0.05, the edge sits at 450: a particle at positionX
                            // 500 updates, and one at 400 waits.
                            val localTime = particles.time + particle.wobble
                            if (shouldUpdate && localTime * size.x < particle.positionX) {
                                particle.paint = particles.paint
                                // Rotation grows by maxSize per second and is then capped at
                                // maxSize.
                                particle.rotation = deltaSeconds * particle.maxSize + particle.rotation
                                particle.rotation = particle.rotation.coerceAtMost(particle.maxSize)
                                // A new PointF is built each frame, adding anchor times target
                                // times delta to the previous velocity on each axis.
                                particle.velocity = PointF(
                                    particle.anchor.x * deltaSeconds * particle.target.x + particle.velocity.x,
                                    particle.anchor.y * deltaSeconds * particle.target.y + particle.velocity.y,
                                )
                                // The radius shrinks in proportion to itself. With minSize 2 and a
                                // delta of 0.05, it becomes 0.9 of its previous value.
                                particle.radius = particle.radius - particle.minSize * particle.radius * deltaSeconds
                                particle.speedScale = particle.speedScale - particle.maxStretch * deltaSeconds
                                particle.opacity = particle.opacity - particle.spinSpeed * deltaSeconds
                                // Scale is the width divided by the noise bitmap width; the elvis
                                // turns a null width into 0.
                                particle.scale = size.x / (particles.noise?.width ?: 0)
                                // A negative speedScale is clamped to 0 before interpolation. The
                                // interpolated value times 255 is truncated to an int alpha.
                                val alpha = if (0f < particle.speedScale) particle.speedScale else 0f
                                particle.paint.alpha = (particle.interpolator.getInterpolation(alpha) * 255f).toInt()
                                // restoreToCount in finally undoes any canvas changes made by
                                // particle.draw, even if drawing throws, so later particles start
                                // from the same canvas state.
                                val saveCount = canvas.save()
                                try {
                                    val angle = particle.circlePosition(particle.radius)
                                    val x = angle.first * particle.rotation + particle.velocity.x
                                    // Positive velocity.y is subtracted, so it moves the particle
                                    // up the screen, while positive velocity.x moves it right.
                                    val y = angle.second * particle.rotation - particle.velocity.y
                                    // The main particle is drawn only while speedScale stays above
                                    // 0.001 and the radius is positive.
                                    if (particle.speedScale > 0.001f && particle.radius > 0f) {
                                        particle.draw(x, y, canvas, particle.radius)
                                    }
                                    // The second copy appears only for particles with positive
                                    // wobble. It is scaled by fadeRange.y in x and in radius and
                                    // by fadeRange.x in y, and its alpha comes from opacity.
                                    if (particle.wobble > 0f && particle.opacity > 0.001f && particle.radius * particle.fadeRange.y > 0f) {
                                        particle.paint.alpha = (255f * particle.opacity).toInt()
                                        particle.draw(x * particle.fadeRange.y, particle.fadeRange.x * y, canvas, particle.radius * particle.fadeRange.y)
                                    }
                                } finally {
                                    canvas.restoreToCount(saveCount)
                                }
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
