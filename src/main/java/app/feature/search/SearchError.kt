/*
 * Shows the no-results state of search, with a single-play Lottie animation above a title and a
 * centred message. All of these are stacked and horizontally centred in a column tagged for tests.
 * The composable takes no parameters, and all its text comes from string resources.
 */
package app.feature.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose3.LottieAnimation
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource

@Composable
fun SearchError() {
    val dimensions = LocalNrkDimensions.current
    val typography = TypographyStyles.cache.current

    Column(modifier = Modifier.testTag("searchError"), horizontalAlignment = Alignment.CenterHorizontally) {
        // A width-only Spacer adds no height to the column; its only effect is that the column is
        // at least 100.dp wide.
        Spacer(modifier = Modifier.width(100.dp))
        // With iterations = 1, the animation plays once and then stops.
        LottieAnimation(
            resId = R.raw.no_items_icon,
            iterations = 1,
            modifier = Modifier.size(192.dp),
        )

        Spacer(modifier = Modifier.height(dimensions.nrkMedium))

        Text(
            text = stringResource(
                R.string.search_no_content_title,
            ),
            style = typography.title2,
        )

        Spacer(modifier = Modifier.height(dimensions.nrkExtraSmall))

        // TextAlign.Center centres each line of the message within its own bounds, which matters
        // when the message wraps over several lines.
        Text(
            text = stringResource(
                R.string.search_no_content_text,
            ),
            textAlign = TextAlign.Center,
            style = typography.callout,
        )
    }
}
