/*
 * Draws a remote image at full width inside a Box, with click handling and a dark themed
 * background on the image, and stacks a live overlay over it when one is given; later Box children
 * paint above earlier ones, so the overlay covers the image.
 */
package app.feature.category

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable
import androidx.compose.ui.layout.ContentScale as CollectionBuilders
import app.ui.compose.LiveOverlayUiModel
import app.ui.compose.LiveOverlay
import app.ui.compose.NrkImage as RemoteImage
import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import modifiers.ifNotNull
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/** Image with an optional live overlay drawn on top. */
@Composable
internal fun renderImageList(
    images: ImmutableList<ImageSelector.Image>,
    onClick: (() -> Unit)?,
    noContent: Modifier,
    blackLiveOverlay: LiveOverlayUiModel?,
    contentScale: CollectionBuilders = CollectionBuilders.Crop,
    defaultInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The caller's noContent modifier sizes and places the whole stack, and children sit at the
    // top start unless they set their own alignment.
    Box(modifier = noContent, contentAlignment = Alignment.TopStart) {
        // ifNotNull hands onClick to its lambda as it, which becomes the clickable handler.
        RemoteImage(
            images = images,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .ifNotNull(onClick) { Modifier.clickable(onClick = it) }
                .selrilixBackground(color = ModifierBackgroundLambdaTwo),
            contentScale = contentScale,
        )
        // With no overlay model only the image is drawn.
        if (blackLiveOverlay != null) {
            LiveOverlay(
                uiModel = blackLiveOverlay,
                modifier = Modifier.fillMaxWidth(1.0f),
                interactionSource = defaultInteractionSource,
            )
        }
    }
}
