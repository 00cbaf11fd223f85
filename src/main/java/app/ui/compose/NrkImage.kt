/*
 * Loads, from a list of image sizes, the one suited to the width the layout gives, filling that
 * space. BoxWithConstraints gives the pixel width, ImageSelector turns list and width into a url,
 * and AsyncImage loads it.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.common.ImageSelector
import coil.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList

/**
 * Loads the image of [images] that best fits the width this composable is given (see
 * [ImageSelector.selectImage]).
 */
@Composable
fun NrkImage(
    images: ImmutableList<ImageSelector.Image>,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
) {
    val context = LocalContext.current
    BoxWithConstraints(modifier) {
        val width = constraints.maxWidth
        // Chosen again only when the list or width changes; an unbounded width arrives as
        // Constraints.Infinity.
        val url = remember(images, width) { ImageSelector(context).selectImage(images, width) }
        AsyncImage(
            model = url,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale,
        )
    }
}
