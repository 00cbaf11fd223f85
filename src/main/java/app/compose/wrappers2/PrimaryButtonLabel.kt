/*
 * Builds a Row-scoped composable label that shows the primary button string in a caller-given
 * color with the cached subhead1 style.
 */
package app.compose.wrappers2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.common.ButtonStyle
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import no.renrolor.tv.R

/**
 * The returned lambda takes its color from the caller each time it is invoked inside a Row.
 */
fun PrimaryButtonLabel(
    buttonStyle: ButtonStyle
): @Composable RowScope.(Color) -> Unit = { color ->
    Text(
        text = stringResource(R.string.primary_button_label),
        color = color,
        style = TypographyStyles.cache.current.subhead1
    )
}
