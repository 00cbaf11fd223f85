package app.images

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil3.compose.rememberAsyncImagePainter

/**
 * Loads the image at this URL with Coil and returns a painter for it. The painter draws nothing
 * until the image has loaded.
 */
@Composable
fun String.painter(): Painter = rememberAsyncImagePainter(this)
