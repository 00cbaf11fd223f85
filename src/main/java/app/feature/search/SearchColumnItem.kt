/*
 * Renders one tappable search result row, with a 16:9 thumbnail beside the title, an optional
 * description under them, and trailing content from the caller at the end. The device class and
 * orientation are combined into a single isLargeLayout flag. All three local helper functions read
 * that flag, so the thumbnail height and both text styles always switch together. The caller's
 * modifier is chained after clickable, so the tappable area also covers any padding or size that
 * modifier adds.
 */
package app.feature.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.common.AppHelper
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import app.compose3.SelrilixText
import app.ui.compose.NrkImage
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import search.model.TitledItem

@Composable
fun SearchColumnItem(
    uiModel: TitledItem,
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    val dimensions = LocalNrkDimensions.current
    val typography = TypographyStyles.cache.current
    val colors = ColorSchemeLocal.LocalColors.current
    val images = uiModel.images

    // A device flagged by AppHelper.isTablet as true always takes the tablet layout; otherwise the
    // is_phone resource decides, and a null flag is treated like false.
    val shouldUseTabletLayout =
        if (AppHelper(context).isTablet) true else !context.resources.getBoolean(R.bool.is_phone)
    // The landscape flag comes from a boolean resource, not from a measurement of the current
    // window.
    val shouldUseLandscapeLayout = context.resources.getBoolean(R.bool.app_orientation_landscape)
    // Both conditions must hold: a tablet in portrait gives false, so it gets the 54.dp thumbnail
    // and the subhead1 title like a phone.
    val isLargeLayout = shouldUseTabletLayout && shouldUseLandscapeLayout

    // Combined with the 16:9 aspect ratio below, a height of 125.dp gives a thumbnail about 222.dp
    // wide, and 54.dp gives one 96.dp wide.
    fun getThumbnailHeightBasedOnDisplayMode(): Dp {
        return if (isLargeLayout) 125.dp else 54.dp
    }

    fun getTitleStyleBasedOnDisplayMode(): TextStyle {
        return if (isLargeLayout) typography.headline else typography.subhead1
    }

    fun getDescriptionStyleBasedOnDisplayMode(): TextStyle {
        return if (isLargeLayout) typography.callout else typography.footnote
    }

    Row(
        modifier = Modifier
            .clickable(onClick = { onClick() })
            .then(modifier)
            .testTag("searchColumnItem"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The weight makes the text column take whatever width is left after content() is
        // measured, so the trailing content keeps its own size.
        Column(Modifier.weight(1F)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The clip comes before selrilixBackground, so the mediumLight10 fill is drawn
                // inside the rounded medium shape.
                NrkImage(
                    images,
                    null,
                    modifier = Modifier
                        .height(getThumbnailHeightBasedOnDisplayMode())
                        .aspectRatio(16f / 9f)
                        .clip(LocalShapes.current.medium)
                        .selrilixBackground(0.dp) { mediumLight10 },
                )

                Spacer(modifier = Modifier.width(dimensions.nrkSmall))

                // The weight makes the title fill the rest of the inner row, so a long title wraps
                // beside the thumbnail rather than pushing past it.
                SelrilixText(
                    text = uiModel.title,
                    style = getTitleStyleBasedOnDisplayMode(),
                    modifier = Modifier.weight(1F).testTag("searchColumnItemTitle"),
                )
            }

            // When description is null, neither the spacer nor the text is emitted, and the row's
            // height comes only from the thumbnail and title row.
            uiModel.description?.let { description ->
                Spacer(modifier = Modifier.size(dimensions.nrkExtraSmall))

                // Fallback color is the plain white version of the same style, used in place of
                // the dimmed color when SelrilixText does not use the style color.
                SelrilixText(
                    text = description,
                    style = getDescriptionStyleBasedOnDisplayMode().copy(
                        color = colors.whiteMedium30,
                    ),
                    modifier = Modifier.testTag("searchColumnItemDescription"),
                    highlightStyle = getDescriptionStyleBasedOnDisplayMode().copy(
                        color = colors.white,
                    ).toSpanStyle(),
                )
            }
        }

        // This is emitted after the weighted column, so it sits at the row's end and is vertically
        // centred.
        content()
    }
}
