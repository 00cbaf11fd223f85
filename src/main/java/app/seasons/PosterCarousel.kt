/*
 * Shows series logo images as one poster, picking the image file whose width is nearest the width
 * computed from the breakpoints and the space available, with a shadow drawn from the loaded
 * bitmap. If the image fails to load, the error goes back to EpisodeListContent, which then shows
 * the series title text in place of the poster.
 */
package app.seasons

import series.model.LogoImage
import app.ui.placement.PlacementDefinition
import app.ui.placement.rememberLogoWidth
import app.ui.compose.RemoteImage
import app.ui.modifiers.withFactor
import app.episode.item.ContentTopUiModel
import app.theme.TypographyStyles.cache as LocalNrkTypography
import app.theme.dpToPx
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import android.graphics.Bitmap
import kotlin.math.abs
import no.renrolor.tv.core.ui.compose.modifiers.imageShadow

/**
 * Passed unchanged to rememberLogoWidth together with the poster ratio and the available width.
 */
val breakpoints = listOf(
    PlacementDefinition(135, 225),
    PlacementDefinition(180, 135),
    PlacementDefinition(270, 90),
    PlacementDefinition(360, 45)
)

@Composable
fun PosterCarousel(
    seasonPosters: List<LogoImage>,
    onClick: () -> Unit,
    modifier : Modifier
) {

    BoxWithConstraints(
        modifier = modifier
    ) {
        // Taken from the first poster only, so every image is shown at that ratio; a 400 by 250
        // poster gives 1.6. Needs a non-empty list, which EpisodeListContent checks before
        // calling.
        val ratio = remember(seasonPosters) {
            seasonPosters.first().width.toFloat() / seasonPosters.first().height
        }

        val logoWidth = rememberLogoWidth(
            seasonPosters,
            ratio,
            maxWidth,
            breakpoints
        );

        // Starts null and is set once the image loads, so the shadow gets a bitmap only after a
        // successful load.
        var bitmap: Bitmap? by remember { mutableStateOf(null) }

        val logoWidthPx = dpToPx(logoWidth)

        // Pick the image whose pixel width is closest to the displayed width.
        val bestMatchHeightPx = remember(logoWidthPx, seasonPosters) {
            // For a 300 px target with widths 200, 320 and 640, the 320 image wins. The result is
            // keyed on logoWidthPx and the poster list, so a change to either picks again.
            seasonPosters.minBy { abs(it.width - logoWidthPx) }
        }

        // A load error calls onClick, which the caller uses to switch to the title text.
        RemoteImage(
            model = bestMatchHeightPx.url,
            contentDescription = null,
            modifier = Modifier
                .width(logoWidth)
                .aspectRatio(ratio)
                .align(Alignment.BottomCenter)
                .imageShadow(bitmap, 4.dp, CircularGlowColorLambda),
            onSuccess = { loadedBitmap -> bitmap = loadedBitmap },
            onError = { onClick() },
        )
    }

}

@Composable
fun EpisodeListContent(
    seasonList: List<LogoImage>?,
    contentTop: ContentTopUiModel,
    modifier: Modifier,

) {
    // Stays false until a poster fails to load; after that the text branch is kept for as long as
    // this state is remembered.
    var plakateShownn by remember { mutableStateOf(false) }

    // Falls back to the title text when there are no logos or the logo couldn't be shown
    if (!seasonList.isNullOrEmpty() && !plakateShownn) {
        PosterCarousel(seasonList, onClick = { plakateShownn = true }, modifier)

    } else {
        // Semantics are cleared so accessibility services skip this title, and long titles stop at
        // three lines with an ellipsis.
        Text(
            text = contentTop.titleText,
            modifier = modifier
                .withFactor(1f)
                .fillMaxWidth()
                .clearAndSetSemantics { },
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = LocalNrkTypography.current.title1,
        )

    }
}
