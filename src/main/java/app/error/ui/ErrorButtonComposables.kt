/*
 * Holds two composable content lambdas for a large primary button, each drawing one line of text
 * from a string resource in the caller's color with the theme's subhead1 style.
 */
package app.error.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R
import app.theme.TypographyStyles.cache as LocalSelrilixTypography

class ErrorButtonComposables {
    companion object {
        val PrimaryLargeButton: @Composable ColumnScope.(Color) -> Unit = { color ->

                        Text(
                                stringResource(R.string.se_begynn),
                                color = color,
                                style = LocalSelrilixTypography.current.subhead1
                        )

        }

        /**
         * Differs from PrimaryLargeButton only in the string resource shown; color and style are
         * the same.
         */
        val PrimaryLargeButtonAlternate: @Composable ColumnScope.(Color) -> Unit = { color ->
                        Text(
                                stringResource(R.string.pr_se_neste),
                                color = color,
                                style = LocalSelrilixTypography.current.subhead1
                        )

        }
    }
}
