/*
 * Renders the deactivation_primary_cta string in the caller's colour, using the subhead1 style
 * from TypographyStyles.cache.current.
 */
package feature.login.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource

@Composable
internal fun RowScope.PrimaryButtonContent(textColor: Color) {
    Text(
        text = stringResource(R.string.deactivation_primary_cta),
        color = textColor,
        style = TypographyStyles.cache.current.subhead1,
    )
}
