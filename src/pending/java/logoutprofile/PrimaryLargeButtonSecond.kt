/*
 * Button content that renders string resource logout_kids_pin_title in the bodyL style. It is
 * tinted with the given color through a SecondaryTextColorFunction.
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
 * The color function is remembered per color value, so the same color reuses one instance across
 * recompositions.
 */
val PrimaryLargeButtonSecond: @Composable ColumnScope.(Color) -> Unit = { colorValue ->
    val string = StringResources.stringResource(R.string.logout_kids_pin_title)
    val bodyL = TypographyStyles.LocalTypography.current.bodyL
    val value2 = remember(colorValue) { SecondaryTextColorFunction(colorValue) }
    StyledText(
        text = string,
        colorFromScheme = value2,
        style = bodyL
    )
}
