/*
 * Row content for login buttons. Both variants take their text colour as a parameter, so the
 * calling button decides it.
 */
package app.qrcode

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.TypographyStyles
import app.ui.compose.Loader

/**
 * Busy variant: a logging-in label with weight 1f fills the row's free width, which pushes the 24
 * dp loader to the end.
 */
internal val primaryButtonContent: @Composable RowScope.(color: Color) -> Unit = { color ->
    Text(
        text = stringResource(id = R.string.logging_in),
        color = color,
        style = TypographyStyles.cache.current.subhead1,
        modifier = Modifier.weight(1f),
    )
    Loader(
        modifier = Modifier.size(24.dp),
    )
}

/**
 * Idle variant: only the continue label, sized by its own text.
 */
internal val importantButtonContent: @Composable RowScope.(color: Color) -> Unit = { color ->
    Text(
        text = stringResource(id = R.string.login_continue),
        color = color,
        style = TypographyStyles.cache.current.subhead1,
    )
}
