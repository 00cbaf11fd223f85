package app.theme

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The text of the string resource [id], in the app's language. */
@Composable
fun nrkStringResource(@StringRes id: Int): String = stringResource(id)
