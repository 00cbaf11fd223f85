/*
 * Renders a section button's title as centered text in the callout style, using the text color
 * supplied by the caller on each call.
 */
package app.plug.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.section.TopSection
import app.theme.TypographyStyles

class PrimaryButtonContent(val button: TopSection.Button) {

    @Composable
    operator fun invoke(scope: RowScope, textColor: Color) {
        Text(
            text = button.title, color = textColor,
            textAlign = TextAlign.Center,
            style = TypographyStyles.cache.current.callout,
        )
    }
}
