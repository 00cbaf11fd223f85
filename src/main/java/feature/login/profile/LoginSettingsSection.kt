package feature.login.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose3.PrimarySelrilixButton
import app.theme.LocalNrkDimensions

/**
 * Profile tab content for a signed-out user: a login button and a settings button, composed only
 * while [showContent] is true.
 */
@Composable
fun LoginSettingsSection(
    showContent: Boolean,
    onNavigate: () -> Unit,
    onScanClick: () -> Any?,
) {
    if (!showContent) return
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkMedium, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PrimarySelrilixButton(onClick = onNavigate) { contentColor ->
            Text(stringResource(R.string.login_promotion_button), color = contentColor)
        }
        PrimarySelrilixButton(onClick = { onScanClick() }) { contentColor ->
            Text(stringResource(R.string.settings_tv_title), color = contentColor)
        }
    }
}
