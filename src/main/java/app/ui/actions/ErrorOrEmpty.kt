/*
 * Draws the child live page's error or empty state as a full-size column, centred on both axes: a
 * title, an explanation and a button that hands a front-page target to onNavigate. The composable
 * only builds the target and never navigates itself.
 */
package app.ui.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.R
import app.common.NavigationModel
import app.navigation.legacy.PagesNavigation
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles

/**
 * Shown when the schedule could not be loaded or holds no entries. The only way on is the front
 * page; the page reloads by itself on the next resume.
 */
@Composable
internal fun ErrorOrEmpty(onNavigate: (NavigationModel) -> Unit) {
    // Spacing and text styles are read from the current theme once and used by every child below.
    val dimensions = LocalNrkDimensions.current
    val typography = TypographyStyles.cache.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title uses title2; the explanation below gets a small nrkExtraSmall gap and is
        // centred, since it may wrap over several lines.
        Text(text = stringResource(R.string.child_live_empty_title), style = typography.title2)
        Text(
            text = stringResource(R.string.child_live_empty_text),
            modifier = Modifier.padding(top = dimensions.nrkExtraSmall),
            textAlign = TextAlign.Center,
            style = typography.body,
        )
        // A new FrontpageNavigation(false) is built on each click and handed on; the larger
        // nrkMedium gap sets the button apart from the text.
        Button(
            onClick = { onNavigate(PagesNavigation.FrontpageNavigation(false)) },
            modifier = Modifier.padding(top = dimensions.nrkMedium),
        ) {
            // No style is set here, so the label keeps the Button's default text style.
            Text(stringResource(R.string.search_error_frontpage))
        }
    }
}
