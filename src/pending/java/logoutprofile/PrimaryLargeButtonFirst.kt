/*
 * Button content that renders string resource logout_log_out_all_profiles in the theme's bodyL
 * style. It is tinted with the color passed in, wrapped as a PrimaryTextColorFunction.
 */
package logoutprofile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.compose3.StyledText
import app.theme.StringResources
import app.theme.TypographyStyles

/**
 * The remember is keyed on the color, so a new color function is made only when the color changes.
 */
val PrimaryLargeButtonFirst: @Composable ColumnScope.(Color) -> Unit = { colorValue ->
    val string = StringResources.stringResource(R.string.logout_log_out_all_profiles)
    val bodyL = TypographyStyles.LocalTypography.current.bodyL
    val value2 = remember(colorValue) { PrimaryTextColorFunction(colorValue) }
    StyledText(
        text = string,
        colorFromScheme = value2,
        style = bodyL
    )
}
