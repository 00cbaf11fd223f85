/*
 * A one-argument function whose body is picked by kind and works on one captured value. Kind 0
 * stores the avatar in the view model, kind 1 tests membership, kind 2 copies animation progress,
 * and every other kind applies icon semantics.
 */
package avatarpicker

import accessibility.AccessibilitySemantics
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import animations.AnimationConfig
import icons.IconItem

// Merged lambda bodies, selected by kind.
class AvatarPickerLambda(
    private val kind: Int,
    private val captured: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val avatar = p1 as SelectedAvatar
            val viewModel = captured as AvatarPickerViewModel
            viewModel.selectedAvatar.value = avatar
            Unit
        }
        1 -> {
            val avatarUserId = p1
            val avatars = captured as Collection<*>
            // The only branch that returns a Boolean; membership uses equals, and a null p1 is
            // allowed.
            avatars.contains(avatarUserId)
        }
        2 -> {
            val animatable = p1 as Animatable<Float, AnimationVector1D>
            val animationConfig = captured as AnimationConfig
            // Copies the current value once per call, so progress follows the animatable only
            // while this keeps being invoked.
            animationConfig.progress.floatValue = animatable.value
            Unit
        }
        else -> {
            val semantics = p1 as SemanticsPropertyReceiver
            val icon = (captured as IconItem).icon
            AccessibilitySemantics.applyIcon(semantics, icon)
            Unit
        }
    }
}
