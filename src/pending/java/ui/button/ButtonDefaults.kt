/*
 * Holds text style defaults for buttons: a base style with centered, untrimmed line height, a
 * static local for TextStyles, and a helper that fills in a font family only when none is set.
 */
package ui.button

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.LineHeightStyle

internal val defaultTextStyle =
    TextStyle.Default.copy(
        platformStyle = defaultPlatformStyle,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    )

internal val LocalTextStyles = staticCompositionLocalOf { TextStyles() }

fun TextStyle.withDefaultFontFamily(default: FontFamily): TextStyle = run {
    if (this.fontFamily != null) return this
    copy(fontFamily = default)
}
