package app.favorites.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableFloatStateOf

/**
 * Animation state of the favourite avatar. progress is reset to 0 by avatarInAnimation between
 * its two scale steps and drives the avatar's rotation. scale (from full size), offset and
 * bounceScale (from rest) drive the avatar's vertical offsets (AvatarOffsetLambda, AvatarBounceOffset).
 */
class AvatarAnimationState {
    val progress = mutableFloatStateOf(0f)
    val scale = Animatable(1f)
    val offset = Animatable(0f)
    val bounceScale = Animatable(0f)
}
