/*
 * Holds a composable lambda that draws the fixed text "00:00" in the cached subhead1 style passed
 * through tabularNumbers.
 */
package epg2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.text.tabularNumbers
import app.theme.TypographyStyles

object EpgComposables {

    /**
     * Time label with the "00:00" placeholder text.
     */
    val content: @Composable () -> Unit = {
        val typography = TypographyStyles.cache.current

        Text(
            "00:00",
            style = typography.subhead1.tabularNumbers(),
        )
    }
}
