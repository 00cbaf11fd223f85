/*
 * Draws a player title block: a one-line title with an optional age-limit badge beside it, then a
 * small gap and an optional one-line subtitle. The title row and subtitle are laid out in a single
 * column, aligned to the start.
 */
package app.player.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalDimensions
import app.theme.TypographyStyles
import app.ui.compose.AgeLimit
import app.util2.AgeLimitValue

/**
 * Takes the same title, subtitle and age-limit arguments that the toolbar passes through, so its
 * layout looks the same whether placed inline or below the button row.
 */
@Composable
fun ToolbarTitle(title: String, subtitle: String, ageLimit: AgeLimitValue?, modifier: Modifier = Modifier) {
    // Merging descendants lets accessibility services read title, age limit and subtitle as one
    // element.
    Column(horizontalAlignment = Alignment.Start, modifier = modifier.semantics(mergeDescendants = true) {}) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A weight with fill set to false lets a long title shrink and end in an ellipsis so
            // the badge keeps its room, while a short title keeps its natural width and the badge
            // follows it directly.
            Text(
                text = title,
                modifier = Modifier.testTag("PlayerToolbarTitleTestTag").weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = TypographyStyles.cache.current.title3
            )
            // A null age limit draws neither the badge nor its gap.
            ageLimit?.let {
                Spacer(Modifier.width(8.dp))
                AgeLimit(alder = it, colorMapper = AgeLimitMapper)
            }
        }
        Spacer(Modifier.height(LocalDimensions.current.extraExtraSmall))
        // An empty subtitle is skipped, but the spacer above is still drawn.
        if (subtitle.isNotEmpty())
            // A subtitle longer than the column width is cut to one line ending in an ellipsis,
            // because soft wrapping is off.
            Text(
                text = subtitle,
                modifier = Modifier.testTag("PlayerToolbarSubtitleTestTag"),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = TypographyStyles.cache.current.subhead2
            )
    }
}
