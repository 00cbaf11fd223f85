/*
 * Shows one region of a larger preview image. Coil loads the whole image, which is shifted so the
 * region's top-left sits at the box origin and then scaled up, while the previous and next images
 * are fetched in the background. PreviewImage sizes a box to the region's aspect ratio and stores
 * the loaded image's intrinsic size in state on success. The graphics layer reads that state to
 * pick the scale.
 */
package player

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import coil.Coil
import coil.compose.AsyncImage
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import coil.request.ImageRequest
import coil.size.Size

@Composable
internal fun PreloadImage(url: String?) {
    val context = LocalContext.current
    // Keyed on url, so a fetch starts only when the url changes, not on every recomposition; a
    // null url does nothing.
    LaunchedEffect(url) {
        url?.let {
            val imageLoader = Coil.imageLoader(context)
            val request =
                ImageRequest.Builder(context)
                    .size(Size.ORIGINAL)
                    .data(it)
                    .build()
            // Fire-and-forget: the result is discarded here, and the request uses the same
            // ORIGINAL size as the displayed one.
            imageLoader.enqueue(request)
        }
    }
}

@Composable
internal fun PreviewImage(preview: PreviewImage, modifier: Modifier) {
    PreloadImage(preview.previousUrl)
    PreloadImage(preview.nextUrl)
    BoxWithConstraints(
        modifier =
            modifier
                .aspectRatio(ratio = preview.width / preview.height.toFloat(), matchHeightConstraintsFirst = false),
    ) {
        // Holds the loaded image's intrinsic size; it stays zero until the first success, which
        // makes the scale fall back to 1.
        val size = remember { mutableStateOf(IntSize.Zero) }
        val lastDrawable = remember { mutableStateOf<Drawable?>(null) }
        val context = LocalContext.current
        val imageRequest =
            ImageRequest.Builder(context)
                .size(Size.ORIGINAL)
                .data(preview.url)
                .build()
        // When enabled, the last successfully loaded drawable is shown while a new url loads; it
        // is null before any load succeeds.
        val placeholder = if (preview.showPreviousImageAsPlaceholder) rememberDrawablePainter(lastDrawable.value) else null
        // The offset moves the image left and up by the region's position in box pixels, using
        // integer division: x 320 and width 160 in a 480 px box give -960.
        AsyncImage(
            imageRequest,
            null,
            Modifier
                .fillMaxSize()
                .background(Color.Black, RectangleShape)
                .offset {
                    // shift the loaded image so the previewed tile lands in the box
                    IntOffset(
                        x = -preview.x * constraints.maxWidth / preview.width,
                        y = -preview.y * constraints.maxHeight / preview.height,
                    )
                }.graphicsLayer {
                    // Ratio of the loaded image's height to the region height, e.g. 900 / 90 = 10.
                    val ratio = size.value.height / preview.height.toFloat()

                    // overscan
                    val ratioOverscanAvoidance = ratio.coerceAtLeast(1.0f)

                    // Scaling from the top-left keeps the shifted region anchored at the box
                    // origin; ratios below 1, including the 0 before loading, are raised to 1.
                    transformOrigin = TransformOrigin(0f, 0f)
                    scaleX = ratioOverscanAvoidance
                    scaleY = ratioOverscanAvoidance
                },
            placeholder = placeholder,
            onSuccess = { state ->
                val drawable = state.result.drawable
                lastDrawable.value = drawable
                size.value = IntSize(drawable.intrinsicWidth, drawable.intrinsicHeight)
            },
            alignment = Alignment.TopStart,
        )
    }
}
