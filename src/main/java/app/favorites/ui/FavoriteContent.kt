package app.favorites.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.common.ImageSelector
import app.feature.category.BasePlugPlaceholder
import app.impression.trackImpression
import app.section.Section
import app.theme.LocalShapes
import kotlinx.collections.immutable.ImmutableList

/**
 * The image part of a my-content plug: the plug's images (cropped to cover the plug where
 * [showCoverImg], else fitted in it), whose showing reports the plug's impression.
 */
@Suppress("UNCHECKED_CAST")
fun FavoriteContent(
    plug: Section.NormalSection.NormalPlug,
    showCoverImg: Boolean,
    onImpression: () -> Unit,
): @Composable () -> Unit = {
    val source = remember { MutableInteractionSource() }
    Box(Modifier.fillMaxSize().trackImpression(onImpression)) {
        BasePlugPlaceholder(
            imageFlow = plug.image as ImmutableList<ImageSelector.Image>,
            onRetry = null,
            shape = LocalShapes.current.medium,
            liveOverlay = null,
            placeholderSpec = if (showCoverImg) ContentScale.Crop else ContentScale.Fit,
            interactionSource = source,
            overlay = null,
        ).Content(this, Modifier.fillMaxSize())
    }
}
