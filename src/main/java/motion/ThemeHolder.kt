package motion

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import app.theme.Easings

/**
 * The motion theme's default animation, which enter and exit transitions of one element share.
 */
object ThemeHolder {
    fun <T> defaultSpec(): FiniteAnimationSpec<T> = tween(easing = Easings.easeDefault)
}
