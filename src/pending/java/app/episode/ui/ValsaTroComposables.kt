/*
 * Renders an episode cell: ValsaTro places EpisodeThumbnail and ValsaTroTexts inside the
 * clickable, optionally highlighted row built by ValsaTroLarge. ValsaTroTexts stacks the title and
 * description above a footer row with the duration, an optional age badge and a status text chosen
 * by the item's EpisodeItem subtype. Accessibility depends on this pairing. The row announces only
 * the title, and ValsaTro hides the text column. A caller that uses ValsaTroTexts on its own does
 * not get that hiding.
 */
package app.episode.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.compose3.SelrilixText
import app.progress2.EpisodeItem
import app.theme.LocalNrkColors
import app.theme.LocalNrkDimensions
import app.theme.LocalNrkShapes
import app.theme.TypographyStyles
import app.theme.selrilixBackground
import app.ui.compose.AgeLimit

/**
 * Draws the cell shell around content supplied by the caller, and modifier order matters here. The
 * background comes before any padding, so it fills the whole row. cellHorizontalPadding comes
 * before combinedClickable, so that outer inset does not respond to taps. cellPadding comes after,
 * so the inner spacing still responds to taps and long presses. The highlight is mediumLight20
 * only for a Highlightable item whose isHighlighted() returns true. Every other item gets a
 * transparent background.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ValsaTroLarge(
    modifier: Modifier,
    item: EpisodeItem,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // The row's semantics carry only the title; ValsaTro hides the text column from
    // accessibility, so the title alone is announced for the cell.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .semantics { contentDescription = item.episodeDetails.title }
            .graphicsLayer(shape = LocalNrkShapes.current.large, clip = false)
            .selrilixBackground(LocalNrkShapes.current.large, backgroundColor = HighlightBackgroundColor(item is EpisodeItem.Highlightable && item.isHighlighted()))
            .padding(horizontal = LocalNrkDimensions.current.cellHorizontalPadding)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(LocalNrkDimensions.current.cellPadding)
            .testTag("ValsaTro"),
        content = content
    )
}

@Composable
fun ValsaTroTexts(item: EpisodeItem, modifier: Modifier) {
    val typography = TypographyStyles.cache.current
    val details = item.episodeDetails

    // SpaceBetween matters only when this column is taller than its children. In that case it
    // keeps the title and description at the top and pushes the footer row to the bottom.
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        modifier = modifier.padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        Column {
            SelrilixText(
                details.title,
                color = { white },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = typography.headline,
                modifier = Modifier.testTag("EpisodeTitle")
            )
            SelrilixText(
                details.description,
                color = { whiteMedium30 },
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                style = typography.body,
                modifier = Modifier.padding(top = 8.dp).testTag("EpisodeDescription")
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 8.dp)
        ) {
            SelrilixText(
                details.duration,
                color = { whiteMedium30 },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                // Tabular figures keep the duration digits aligned
                style = typography.footnote.copy(fontFeatureSettings = "tnum"),
                modifier = Modifier.testTag("EpisodeDuration")
            )
            // The age badge is added only when both ageLimit and its ageLimitInformation are
            // non-null. Otherwise the footer holds just the duration and any status text.
            details.ageLimit?.ageLimitInformation?.let {
                AgeLimit(
                    ageLimitInformation = it,
                    { whiteMedium30 },
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .testTag("EpisodeAgeLimit")
                )
            }
            // Status text depends on the subtype. Age-locked items show the fixed over-18 string
            // in ThemeTextColor, and available items add nothing. Items with availability text
            // show it only when that text is non-null.
            when (item) {
                is EpisodeItem.AgeLockedEpisode -> {
                    SelrilixText(
                        stringResource(R.string.common_age_limit_over18),
                        color = ThemeTextColor,
                        style = typography.footnote,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .testTag("EpisodeExpiredAvailabilityText")
                    )
                }
                is EpisodeItem.AvailableEpisode -> Unit
                is EpisodeItem.HasAvailabilityText -> {
                    // Coming and expired items use the same grey footnote style and the same test
                    // tag as the age-locked text, so tests cannot tell these three apart by tag.
                    // Expiring items use the accent colour, the caption2 style and a tag of their
                    // own.
                    when (item) {
                        is EpisodeItem.ComingEpisode -> Row(verticalAlignment = Alignment.CenterVertically) {
                            item.availabilityText?.let {
                                SelrilixText(
                                    it,
                                    color = { whiteMedium30 },
                                    style = typography.footnote,
                                    modifier = Modifier
                                        .testTag("EpisodeExpiredAvailabilityText")
                                        .padding(start = 16.dp)
                                )
                            }
                        }
                        is EpisodeItem.ExpiredEpisode -> item.availabilityText?.let {
                            SelrilixText(
                                it,
                                color = { whiteMedium30 },
                                style = typography.footnote,
                                modifier = Modifier
                                    .testTag("EpisodeExpiredAvailabilityText")
                                    .padding(start = 16.dp)
                            )
                        }
                        is EpisodeItem.ExpiresEpisode -> item.availabilityText?.let {
                            Text(
                                it,
                                color = LocalNrkColors.current.accent,
                                style = typography.caption2,
                                modifier = Modifier
                                    .padding(start = 16.dp)
                                    .testTag("EpisodeExpiresAvailabilityText")
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The thumbnail and the text column are each 170dp wide. With aspect ratio 1.77 the thumbnail is
 * about 96dp tall (170 / 1.77 ≈ 96.05), and the row's height follows the taller of the two.
 */
@Composable
fun ValsaTro(
    modifier: Modifier,
    content: EpisodeItem,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onPlayClick: () -> Unit
) {
    ValsaTroLarge(modifier, content, onClick, onLongClick) {
        EpisodeThumbnail(
            modifier = Modifier
                .width(170.dp)
                .aspectRatio(1.77f),
            content = content,
            onPlayClick = onPlayClick
        )
        // Because this column is hidden, its description, duration, age badge and status text are
        // not announced at all. Only the title from the row's semantics is spoken.
        ValsaTroTexts(content, Modifier.width(170.dp).semantics { hideFromAccessibility() })
    }
}
