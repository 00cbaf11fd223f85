package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Compose-side mirror of SelrilixColors; the field list must stay in step with both mappers.
 */
data class SelrilixComposeColors(
    val light: Color,
    val white: Color,
    val whiteMedium30: Color,
    val whiteDark30: Color,
    val medium: Color,
    val mediumLight5: Color,
    val mediumLight10: Color,
    val mediumLight20: Color,
    val mediumDark40: Color,
    val medium75: Color,
    val dark: Color,
    val dark75: Color,
    val darkBlack50: Color,
    val disabledOnMedium: Color,
    val disabledOnDark: Color,
)
