package app.episode.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose3.StyledText
import app.progress2.EpisodeItem
import app.theme.TypographyStyles
import season.model.SeasonItem

/**
 * One episode of the phone's series list: its title, season and duration, its description and its
 * availability; a tap opens it ([onClick]), a long press [onLongClick], and the play button
 * [onPlayClick]. An episode that cannot play (coming, expired) has no play button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EpisodeItem(
    modifier: Modifier,
    episode: EpisodeItem,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onPlayClick: () -> Unit,
) {
    val typography = TypographyStyles.cache.current
    val details = episode.episodeDetails
    val highlighted = (episode as? EpisodeItem.Highlightable)?.isHighlighted ?: false
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Column(Modifier.weight(1f)) {
            StyledText(details.episodeTitle, color = { if (highlighted) light else white }, maxLines = 1, overflow = TextOverflow.Ellipsis, style = typography.headline)
            StyledText(listOf(details.seasonTitle, details.duration).filter { it.isNotEmpty() }.joinToString(" · "), color = { whiteMedium30 }, style = typography.footnote)
            if (details.episodeDescription.isNotEmpty()) {
                StyledText(details.episodeDescription, color = { whiteMedium30 }, maxLines = 2, overflow = TextOverflow.Ellipsis, style = typography.body)
            }
            (episode as? EpisodeItem.HasAvailabilityText)?.availabilityText?.let {
                StyledText(it, color = { light }, style = typography.footnote)
            }
        }
        if (episode is EpisodeItem.HasPlayerNavigation) {
            StyledText(
                "▶",
                color = { white },
                style = typography.headline,
                modifier = Modifier.testTag("EpisodePlay").clickable(onClick = onPlayClick).padding(12.dp),
            )
        }
    }
}

/**
 * The title of a season within a list of several seasons' episodes, with its number of episodes;
 * the first one in a list gets no space above it.
 */
@Composable
fun SeasonDivider(divider: SeasonItem.SeasonDivider, isFirst: Boolean) {
    val typography = TypographyStyles.cache.current
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = if (isFirst) 0.dp else 16.dp, bottom = 8.dp)) {
        StyledText(divider.name.resolve(context), color = { white }, style = typography.title3)
        divider.episodes?.let { StyledText(it.resolve(context), color = { whiteMedium30 }, style = typography.footnote) }
    }
}
