/*
 * Supplies error-view button content: one line of text from a string resource in the given color,
 * using the theme's subhead1 style.
 */
package app.error.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R
import app.theme.TypographyStyles

class ErrorViewComposables {
    companion object {
        /**
         * Needs a ColumnScope receiver, so callers invoke it inside a Column's content.
         */
        val ErrorViewButton: @Composable ColumnScope.(Color) -> Unit = { color ->

                        Text(
                                stringResource(R.string.se_begynn),
                                color = color,
                                style = TypographyStyles.cache.current.subhead1
                        )

        }
    }
}
