package app.favorites.ui

import androidx.compose.runtime.mutableFloatStateOf

/**
 * Animation state of the favourite avatar. progress is reset to 0 by avatarInAnimation between
 * its two scale steps and drives the avatar's rotation.
 */
class AvatarAnimationState {
    val progress = mutableFloatStateOf(0f)
}
