package app.ui.compose

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * The image at [model] (its url), fitted; once loaded its picture goes to [onSuccess] as a
 * bitmap (for a shadow drawn from it), and a failed load calls [onError].
 */
@Composable
fun RemoteImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    onSuccess: (Bitmap) -> Unit = {},
    onError: () -> Unit = {},
) {
    val context = LocalContext.current
    AsyncImage(
        model = ImageRequest.Builder(context).data(model).allowHardware(false).build(),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = ContentScale.Fit,
        onSuccess = { onSuccess(it.result.drawable.toBitmap()) },
        onError = { onError() },
    )
}
