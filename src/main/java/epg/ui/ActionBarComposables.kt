/*
 * Holds the two 32dp arrow images used as icon-button content for month navigation. Each picks the
 * drawable variant with the _nrk suffix when LocalNrkIcon is true and tints it with the theme's
 * whiteMedium30 color.
 */
package epg.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemeLocal
import ui.icons.LocalNrkIcon

object ActionBarComposables {
    /**
     * Passed as the previous-month button's content in DateEntryRow; its content description is
     * the previous-month string.
     */
    val CollapsedComposable = @Composable {
        Image(
            painter = painterResource(
                id = if (LocalNrkIcon.current) R.drawable.ic_labels_collapse_content_nrk else R.drawable.ic_labels_collapse_content,
            ),
            contentDescription = stringResource(id = R.string.epg_calendar_previous_month_description),
            modifier = Modifier
                .size(32.dp),
            colorFilter = ColorFilter.tint(ColorSchemeLocal.LocalColors.current.whiteMedium30),
        )
    }

    /**
     * Passed as the next-month button's content; it reads the next-month description string.
     */
    val ExpandedComposable = @Composable {
        Image(
            painter = painterResource(
                id = if (LocalNrkIcon.current) R.drawable.ic_labels_expand_content_nrk else R.drawable.ic_labels_expand_content,
            ),
            contentDescription = stringResource(id = R.string.epg_calendar_next_month_description),
            modifier = Modifier
                .size(32.dp),
            colorFilter = ColorFilter.tint(ColorSchemeLocal.LocalColors.current.whiteMedium30),
        )
    }
}
