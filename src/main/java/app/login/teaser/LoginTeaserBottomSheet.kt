package app.login.teaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * The sheet that asks a signed-out user to log in (a favourite needs a login): what the login gives, an optional
 * [showNote] under it, and the login button ([onLoginNavigate]); closing the sheet calls [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginTeaserBottomSheet(
    showNote: String?,
    onDismiss: () -> Unit,
    onLoginNavigate: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.sub_page_login_teaser_description))
            showNote?.let { Text(it) }
            Button(onClick = onLoginNavigate) { Text(stringResource(R.string.login_button)) }
        }
    }
}
