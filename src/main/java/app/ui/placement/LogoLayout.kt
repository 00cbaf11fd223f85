/*
 * Sizes a series logo against a table of placement slots and loads the closest-sized image
 * variant. The slot whose height is nearest the image's width/height ratio gives a width ratio,
 * which is divided by the largest slot width in the table and scaled by a container dimension.
 * LogoImage measures its own maximum width, gets a Dp width from rememberLogoWidth, converts it to
 * pixels and loads the variant nearest that size. rememberLogoSize makes the same slot choice
 * against a container height and returns both dimensions. The first image in the list sets the
 * aspect ratio for every variant.
 */
package app.ui.placement

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.theme.dpToPx
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import series.model.LogoImage
import kotlin.math.abs

// Optional placeholder painter shown while the logo is loading.
val LocalLogoAspect = staticCompositionLocalOf<(@Composable () -> Painter)?> { null }

/**
 * The widest slot here has width 8, so that is the divisor for every percentage computed against
 * this table.
 */
val logoSizesDefault =
    listOf(
        PlacementDefinition(3, 5),
        PlacementDefinition(4, 3),
        PlacementDefinition(6, 2),
        PlacementDefinition(8, 1),
    )

/**
 * Here the divisor is 6, the width of the first slot.
 */
val logoSizesCompact =
    listOf(
        PlacementDefinition(6, 2),
        PlacementDefinition(4, 3),
    )

@Composable
fun LogoImage(
    logoImage: List<LogoImage>,
    onLoadFailed: () -> Unit,
    modifier: Modifier,
) {
    BoxWithConstraints(modifier = modifier) {
        val maxWidth = maxWidth
        // The list must be non-empty, since first() throws otherwise.
        val imageAspect = remember(logoImage) { logoImage.first().width.toFloat() / logoImage.first().height }

        val logoWidth = rememberLogoWidth(logoImage, imageAspect, maxWidth, logoSizesDefault)
        val logoWidthPx = dpToPx(logoWidth)
        val bestLogo =
            remember(logoImage, logoWidthPx) {
                // With variants 200px and 600px wide and a 350px target, the 200px one wins
                // (distance 150 against 250).
                logoImage.minBy { abs(it.width - logoWidthPx) }
            }

        // Null when no provider is installed, leaving AsyncImage without a placeholder.
        val painter = LocalLogoAspect.current?.invoke()

        AsyncImage(
            model = bestLogo.url,
            contentDescription = null,
            modifier =
                Modifier
                    .width(logoWidth)
                    .aspectRatio(imageAspect)
                    .drawWithContent(remember<ContentDrawScope.() -> Unit>(imageAspect) { { drawContent() } }),
            placeholder = painter,
            onError = remember<(AsyncImagePainter.State.Error) -> Unit>(onLoadFailed) { { onLoadFailed() } },
        )
    }
}

// Picks the logo slot closest to the image aspect ratio and scales it to the container.
@Composable
fun rememberLogoSize(
    logoImage: List<LogoImage>?,
    containerHeight: Float,
    logoSizes: List<PlacementDefinition>,
): DpSize? {
    // Keyed on the images, containerHeight and logoSizes, so a change to any of them recomputes the size.
    return remember(logoImage, containerHeight, logoSizes) {
        // A null or empty list yields null instead of reaching first().
        if (logoImage.isNullOrEmpty()) {
            null
        } else {
            val imageAspectRatio = logoImage.first().width.toFloat() / logoImage.first().height

            // minBy keeps the first of equal distances. For a 900x100 image the ratio is 9, the
            // distances to heights 5, 3, 2 and 1 are 4, 6, 7 and 8, and the slot (3, 5) is chosen.
            val bestLogoSize = logoSizes.minBy { abs(it.height - imageAspectRatio) }
            val bestWidthRatio =
                if (imageAspectRatio > bestLogoSize.height) {
                    bestLogoSize.width.toFloat()
                } else {
                    bestLogoSize.ratio * imageAspectRatio
                }

            // For the example, 3/8 = 0.375, so a 400 container height gives 150dp wide and 150/9,
            // about 16.7dp, tall.
            val percentage = bestWidthRatio / logoSizes.maxBy { it.width }.width
            val width = percentage * containerHeight

            DpSize(width.dp, (width / imageAspectRatio).dp)
        }
    }
}

@Composable
fun rememberLogoWidth(
    logoImage: List<LogoImage>,
    imageAspectRatio: Float,
    containerWidth: Dp,
    logoSizes: List<PlacementDefinition> = logoSizesDefault,
): Dp {
    // Recomputes only when logoImage or containerWidth change.
    return remember(logoImage, containerWidth) {
        val bestLogoSize = logoSizes.minBy { abs(it.height - imageAspectRatio) }
        val bestWidthRatio =
            if (imageAspectRatio > bestLogoSize.height) {
                bestLogoSize.width.toFloat()
            } else {
                bestLogoSize.ratio * imageAspectRatio
            }
        val percentage = bestWidthRatio / logoSizes.maxBy { it.width }.width
        // Works on the raw dp value, so the result is a fraction of the measured width.
        val width = percentage * containerWidth.value
        Dp(width)
    }
}
