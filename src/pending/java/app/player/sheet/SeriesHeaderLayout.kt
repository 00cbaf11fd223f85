/*
 * Renders the series heading inside a Box whose width is limited to a fraction of the available
 * width. When a non-empty logo list is given, it shows the logo images; otherwise it shows the
 * title as shadowed text of up to three lines. The width fraction and the text style depend on
 * StringResources.isLargeScreen(). The Box's graphics layer gets a HeaderLayerBlock built from the
 * list's scroll progress. A remembered displayed flag, which the logo's click sets, switches the
 * header from the logo to the title text.
 */
package app.player.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.header.HeaderLayerBlock
import app.tasks.DisplayUtils
import app.theme.StringResources
import app.ui.placement.LogoImage
import app.ui.placement.LogoLayout

/**
 * Series header showing the series logo, falling back to the title text.
 */
object SeriesHeaderLayout {

    @Composable
    fun showSeriesHeader(
        title: String,
        seriesLogo: List<LogoImage>?,
        modifier: Modifier,
        listState: LazyListState
    ) {
        val scrollProgress = StringResources.rememberScrollProgress(listState)
        // Starts false. Once the logo's onClick sets it, it stays true, so later recompositions
        // show the title text even though the logo list has not changed.
        var displayed by remember { mutableStateOf(false) }

        val isLargeScreen = StringResources.isLargeScreen()
        // On smaller screens the fraction is 0.75. On large screens it is 0.5 in landscape and 0.4
        // otherwise, so a large portrait screen fills 40% of the width.
        val resolvedWidth = when {
            !isLargeScreen -> 0.75f
            else -> {
                val landscape = DisplayUtils.isLandscape(LocalConfiguration.current)
                if (landscape) 0.5f else 0.4f
            }
        }

        val headingStyle = if (isLargeScreen) {
            StringResources.headlineStyles().large
        } else {
            StringResources.headlineStyles().compact
        }

        // Rebuilt only when the scroll progress object changes, so recompositions caused by other
        // state reuse the same layer block.
        val layerBlock = remember(scrollProgress) { HeaderLayerBlock(3, scrollProgress) }

        Box(
            modifier = modifier
                .fillMaxWidth(resolvedWidth)
                .graphicsLayer(layerBlock)
        ) {
            // A null list, an empty list and any state after the logo was clicked all fall through
            // to the text branch.
            if (seriesLogo != null && seriesLogo.isNotEmpty() && !displayed) {
                // Kind 0 selects the content-description branch, and keying on title keeps that
                // description in step with the current title.
                val logoSemantics = remember(title) { SemanticsOrNavigationLambda(0, title) }
                LogoLayout.LogoImage(
                    logo = seriesLogo,
                    modifier = Modifier
                        .semantics(mergeDescendants = false, properties = logoSemantics)
                        .testTag("series-title-logo"),
                    onClick = { displayed = true }
                )
            } else {
                // The offset and blur are given in dp and converted with dpToPx: the shadow sits 2
                // dp lower with a 10 dp blur at 30% black.
                val shadow = Shadow(
                    color = Color.Black.copy(alpha = 0.3f),
                    offset = Offset(0f, StringResources.dpToPx(2)),
                    blurRadius = StringResources.dpToPx(10)
                )
                // The heading style keeps all its other settings and only gains the shadow.
                Text(
                    text = title,
                    modifier = Modifier.testTag("Title"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = headingStyle.copy(shadow = shadow)
                )
            }
        }
    }
}
