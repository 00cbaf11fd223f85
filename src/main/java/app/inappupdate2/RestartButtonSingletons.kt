/*
 * Supplies the restart button's label: a localized text drawn in the label1 typography style, in
 * the content color given by the caller.
 */
package app.inappupdate2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import no.renrolor.tv.R

val importantButton: @Composable RowScope.(Color) -> Unit = { contentColor ->
    Text(stringResource(R.string.inappupdate_restart_button), color = contentColor, style = TypographyStyles.cache.current.label1)
}
