package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList

/** The image of a content's [image] sizes that fits this element best, scaled by [contentScale]. */
@Composable
fun ContentImage(
    modifier: Modifier,
    image: ImmutableList<ImageSelector.Image>,
    contentDescription: String?,
    contentScale: ContentScale,
) {
    NrkImage(image, contentDescription, modifier, contentScale)
}
