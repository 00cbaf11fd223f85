/*
 * Lays out two strings in a horizontally centred column with fixed and theme-based spacing. The
 * test tag lets UI tests find the view.
 */
package app.feature.search

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import no.renrolor.tv.R

/*
 * Shown when a search has no results: a title and a description below it.
 */

@Composable
fun SearchNoResultsView() {
    Column(
        modifier = Modifier.testTag("searchNoResults"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 128dp gap pushes the title down from the top of the column; it does not depend
        // on the theme.
        Spacer(Modifier.height(128.dp))
        Text(
            text = stringResource(R.string.search_no_results_title),
            style = TypographyStyles.cache.current.title1
        )
        // The gap between title and body comes from the theme's dimensions, so it follows whatever
        // the current theme provides.
        Spacer(Modifier.height(LocalNrkDimensions.current.nrkMedium))
        Text(
            text = stringResource(R.string.search_no_results_body),
            style = TypographyStyles.cache.current.body
        )
    }
}
