/*
 * Lays out the recommendations section: a title, a spacer and a horizontally scrolling row of
 * cards. RecommendationSection picks a column preset from the device type and orientation.
 * ResponsiveGrid then supplies an item width, and RecommendationListContent fills the row with
 * RecommendationItem cards of that width. Each card hosts an image that reports impressions. Its
 * text section gets its description line count from the title's layout.
 */
package app.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.program.RecommendationsUIModel
import app.screen.actions.ScreenAction
import app.tasks.DisplayUtils
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles.cache as LocalNrkTypography
import androidx.compose.ui.res.stringResource as rememberStringResource
import app.ui.compose.BubbleHost
import app.ui.compose.SelrilixText
import app.ui.compose.GridColumnPresets
import app.ui.compose.RecommendationImage
import app.ui.compose.ResponsiveGrid
import film.FilmItemData
import no.renrolor.tv.R

/**
 * Draws one card of the given width with a 1.77 image aspect ratio, wiring the click and
 * impression callbacks into the bubble.
 */
@Composable
@JvmName("RecommendationItem")
fun RecommendationItem(
    modifier: Modifier,
    width: Dp,
    recommendation: FilmItemData,
    onClick: () -> Unit,
    onImpression: () -> Unit,
) {
    // Starts at 1 until the title's first layout sets it to 4 minus the title's line count. A
    // one-line title leaves 3 description lines and a two-line title leaves 2. It is remembered so
    // that it survives recomposition of the card.
    val descriptionLines = remember { mutableIntStateOf(1) }
    BubbleHost(
        modifier = modifier.width(width).testTag("RecommendatioBox"),
        image = { RecommendationImage(width, onImpression, recommendation) },
        aspectRatio = 1.77f,
        content = { RecommendationCardContent(recommendation, descriptionLines) },
        title = recommendation.title,
        onClick = onClick,
    )
}

@Composable
fun RecommendationSection(uiModel: RecommendationsUIModel?, onAction: (ScreenAction) -> Unit) {
    val configuration = LocalConfiguration.current
    // Phones use small columns in portrait and medium in landscape. Tablets use medium in portrait
    // and large in landscape. TV always uses the tv preset.
    val columns = when (LocalDeviceType.current) {
        DeviceType.MOBILE -> if (DisplayUtils.isLandscape(configuration)) GridColumnPresets.medium else GridColumnPresets.small
        DeviceType.TABLET -> if (DisplayUtils.isLandscape(configuration)) GridColumnPresets.large else GridColumnPresets.medium
        DeviceType.TV -> GridColumnPresets.tv
    }
    val spacing = 16.dp
    SelrilixText(
        text = rememberStringResource(R.string.recommendations_section_title),
        modifier = Modifier.padding(horizontal = spacing).padding(top = spacing).testTag("RecommendationSectionTitle"),
        color = RecommendationTextStyle.instance,
        style = LocalNrkTypography.current.title2,
    )
    // The gap between the title and the row equals the title's 16 dp horizontal and top padding.
    Spacer(modifier = Modifier.height(spacing))
    val dimensions = LocalNrkDimensions.current
    // The grid gets the page margin and grid spacing, and passes an item width to the row it
    // hosts.
    ResponsiveGrid(
        columns,
        PaddingValues(horizontal = dimensions.defaultPageMargin),
        dimensions.gridSpacing,
        Modifier.fillMaxWidth(),
    ) { itemWidth ->
        val rowDimensions = LocalNrkDimensions.current
        // The row applies the page margin and grid spacing again, as its own content padding and
        // item spacing.
        LazyRow(
            modifier = Modifier.fillMaxWidth().testTag("Recommendations"),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(horizontal = rowDimensions.defaultPageMargin),
            horizontalArrangement = Arrangement.spacedBy(rowDimensions.gridSpacing),
            content = remember(uiModel, itemWidth, onAction) {
                // Remembered on model, width and handler, so the content object and its key
                // computation are rebuilt only when one of these changes.
                RecommendationListContent(uiModel, itemWidth, onAction)
            },
        )
    }
}
