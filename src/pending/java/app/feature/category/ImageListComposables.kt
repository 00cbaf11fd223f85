package app.feature.category

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.di4.DispatchLambda
import app.image.CollectionBuilders
import app.ui.compose.LiveOverlayUiModel
import app.ui.compose.OverlayComposables
import app.ui.compose.RemoteImage
import kotlinx.collections.immutable.ImmutableList
import modifiers.ConditionalModifiers
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/** Image with an optional live overlay drawn on top. */
@Composable
internal fun renderImageList(
    images: ImmutableList<PosterUiModel>,
    onClick: (() -> Unit)?,
    noContent: Modifier,
    blackLiveOverlay: LiveOverlayUiModel?,
    contentScale: CollectionBuilders = CollectionBuilders.DEFAULT,
    defaultInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The caller's modifier sizes the box; overlay and image stack inside it.
    Box(modifier = noContent, contentAlignment = Alignment.TopStart) {
        // Decorative: no content description, so accessibility services skip the image.
        RemoteImage(
            url = images,
            contentDescription = null,
            modifier = selrilixBackground(
                ConditionalModifiers.ifNotNull(
                    Modifier
                        .fillMaxWidth(1.0f)
                    ,
                    onClick,
                    DispatchLambda(1),
                ),
                0,
                ModifierBackgroundLambdaTwo,
            ),
            contentScale = contentScale,
        )
        // Without an overlay model nothing is drawn over the image.
        if (blackLiveOverlay != null) {
            // Shares the interaction source, defaulting to one remembered per composition, so
            // pressed state survives recomposition.
            OverlayComposables.LiveOverlay(
                uiModel = blackLiveOverlay,
                modifier = Modifier.fillMaxWidth(1.0f),
                interactionSource = defaultInteractionSource,
            )
        }
    }
}
