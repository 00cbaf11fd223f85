/*
 * Fades caller content in and out like AnimatedSection, but visibility combines a fixed flag with
 * a shared mutable state that other UI code can flip.
 */
package app.channelselector.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.theme.Easings
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

class AnimatedVisibilityContent(
    private val show: Boolean,
    private val showIconState: MutableState<Boolean>,
    private val content: @Composable () -> Unit
) {

    @Composable
    fun Content() {
        // Either source is enough: with show false and showIconState.value true, the content is
        // visible. Reading the state here makes this recompose when it changes.
        val visible = showIconState.value || show

        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(easing = Easings.easeDefault)),
            exit = fadeOut(animationSpec = tween(easing = Easings.easeDefault))
        ) {
            content()
        }
    }
}
