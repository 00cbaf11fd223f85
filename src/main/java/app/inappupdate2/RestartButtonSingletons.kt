package app.inappupdate2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource

/**
 * Button label from a string resource, tinted with the colour the button passes.
 */
val importantButton: @Composable RowScope.(Color) -> Unit = { contentColor ->
    Text(stringResource(2131887091), color = contentColor, style = TypographyStyles.cache.current.label1)
}
