/*
 * Wraps caller content in an AnimatedVisibility that fades in and out with the theme's default
 * easing, and shows it only while showIcon is true.
 */
package app.channelselector.ui

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import app.theme.Easings

class AnimatedSection(
    private val showIcon: Boolean,
    private val content: @Composable () -> Unit
) {
    @Composable
    fun Content() {
        // showIcon is fixed at construction, so changing visibility needs a new instance with a
        // different flag.
        AnimatedVisibility(
            visible = showIcon,
            enter = fadeIn(animationSpec = tween(easing = Easings.easeDefault)),
            exit = fadeOut(animationSpec = tween(easing = Easings.easeDefault))
        ) {
            content()
        }
    }

}
