/*
 * Draws a large button's label with the add-child-profile string, in the caller's content color
 * and subhead style; unlike the login label, it sets no width, alignment or test tag.
 */
package mycontent2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import no.renrolor.tv.R

@Composable
internal fun RowScope.PrimaryLargeSelrilixButtonContent(primaryLargeContentColor: Color) {
    Text(
        text = stringResource(R.string.settings_add_child_profile),
        color = primaryLargeContentColor,
        style = TypographyStyles.cache.current.subhead1
    )
}
