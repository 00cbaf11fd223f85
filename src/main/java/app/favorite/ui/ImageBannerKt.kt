/*
 * Shows an image set as a cropped 16:9 banner, clipped to the theme's large corner shape, with no
 * content description.
 */
package app.favorite.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.common.ImageSet
import app.theme.LocalShapes
import app.ui.compose.NrkImage as RemoteImage

@Composable
fun ImageBanner(
    images: ImageSet,
    modifier: Modifier
) {
    val contentScale = ContentScale.Crop
    val shape = LocalShapes.current.large

    // The ratio 1.7777778 is 16/9. Passing false to aspectRatio tries the width constraint first,
    // so a width given by the caller decides the height.
    RemoteImage(
        images = images.images,
        contentDescription = null,
        modifier = modifier.aspectRatio(1.7777778f, false).clip(shape),
        contentScale = contentScale,
    )
}
