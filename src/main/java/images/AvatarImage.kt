package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

/**
 * A profile's avatar image (the head picture of a child's avatar), loaded from its [url].
 */
@Composable
fun AvatarImage(url: String, contentDescription: String?, modifier: Modifier) {
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier)
}
