/*
 * Draws the login label of a large button row, in the caller's content color and the theme's
 * subhead text style read from the current composition.
 */
package mycontent2

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import no.renrolor.tv.R

@Composable
internal fun RowScope.ImportantLargeSelrilixButtonContent(
    primaryLargeContentColor: Color
) {
    // The fixed 180 dp width with centered text keeps the label's box the same size whatever the
    // string's length, and the tag lets UI tests find it.
    Text(
        text = stringResource(R.string.my_content_login_button),
        modifier = Modifier.width(width = 180.dp)
            .testTag(tag = "LoginButton"),
        color = primaryLargeContentColor,
        textAlign = TextAlign.Center,
        style = TypographyStyles.cache.current.subhead1
    )
}
