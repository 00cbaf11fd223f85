/*
 * Renders a channel card: the channel image with an overlay fills the box, and isHidden switches
 * between two fading layers, PlugOverlay while false and AnimatedPlugContent while true. Both
 * fades use the same easing, so flipping the flag crossfades them.
 */
package app.channelselector.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import channelselector.ChannelUiModel
import app.image.toImageModel
import app.ui.compose.NrkImage
import app.ui.compose.modifiers.overlay
import app.theme.Easings

@Composable
internal fun PlugBaseContent(
    state: ChannelUiModel,
    imageModifier: Modifier,
    isHidden: MutableState<Boolean>
) {

    Box(modifier = imageModifier) {
        NrkImage(
            state.imageUrls.toImageModel(),
            null,
            Modifier.fillMaxSize().overlay(0, PlugImageOverlay)
        )

        // Without a card title the PlugOverlay layer is skipped, so with isHidden false only the
        // image shows.
        if (state.cardTitleText != null)
            AnimatedVisibility(
                visible = !isHidden.value,
                enter = fadeIn(animationSpec = tween(easing = Easings.easeDefault)),
                exit = fadeOut(animationSpec = tween(easing = Easings.easeDefault))
            ) {
                PlugOverlay(state)
            }

        // Declared after the image and PlugOverlay, so within the Box it draws above them.
        AnimatedVisibility(
            visible = isHidden.value,
            enter = fadeIn(animationSpec = tween(easing = Easings.easeDefault)),
            exit = fadeOut(animationSpec = tween(easing = Easings.easeDefault))
        ) {
            AnimatedPlugContent(state)

        }
    }
}
