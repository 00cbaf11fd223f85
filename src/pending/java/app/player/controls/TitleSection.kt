/*
 * Lays out a player title block: a one-line title with an optional age badge beside it and an
 * optional one-line subtitle, exposed to accessibility as one merged node.
 */
package app.player.controls

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LocalDimensions
import app.theme.LocalTypography
import app.ui.compose.AgeLimitLarge
import app.ui.compose.AgeLimitValue

@Composable
internal fun TitleSection(
    title: String,
    subtitle: String,
    ageLimit: AgeLimitValue?,
    modifier: Modifier
) {
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {
            isTraversalGroup = true
        }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.title3
            )

            if (ageLimit != null) {
                Spacer(Modifier.width(LocalDimensions.current.small))
                AgeLimitLarge(ageLimit, { dark75 }, null, null)
            }
        }

        // An empty subtitle adds no line at all.
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.subhead1
            )
        }
    }
}
