/*
 * Holds a composable that draws the fixed text 00:00 in the subhead1 style, with tabular
 * (equal-width) digits.
 */
package epg.tv

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.TypographyStyles
import app.text.tabularNumbers

internal object EpgComposables {
    val epgContentLambda = @Composable {
        Text(
            "00:00",
            style = TypographyStyles.cache.current.subhead1.tabularNumbers()
        )
    }
}
