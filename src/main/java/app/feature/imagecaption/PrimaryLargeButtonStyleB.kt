/*
 * Composable button label that shows the check content-description string as visible text, colored
 * by the caller and styled with the theme's label1 typography.
 */
package app.feature.imagecaption

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource

val PrimaryLargeButtonStyleB: @Composable RowScope.(Color) -> Unit = { color ->
    Text(
        text = stringResource(R.string.check_button_content_description),
        color = color,
        style = TypographyStyles.cache.current.label1,
    )
}
