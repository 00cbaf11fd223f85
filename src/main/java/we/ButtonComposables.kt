package we

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R

/** The EEA intro's two button labels: cancel, and continue to the login. */
object ButtonComposables {
    val primaryButtonOne: @Composable RowScope.(Color) -> Unit = { color -> Text(text = stringResource(R.string.cancel), color = color) }
    val primaryButtonTwo: @Composable RowScope.(Color) -> Unit = { color -> Text(text = stringResource(R.string.login_continue), color = color) }
}
