package feature.login.profile

import androidx.compose.animation.AnimatedVisibility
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
import app.theme.TypographyStyles

/**
 * Profile tab content for a signed-out user: a login button and a settings button, under a heading
 * that shows while [showContent] is true (while the focus is off the tab menu). The buttons stay, so
 * they can be reached from the tab menu.
 */
@Composable
fun LoginSettingsSection(
    showContent: Boolean,
    onNavigate: () -> Unit,
    onScanClick: () -> Any?,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkMedium, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AnimatedVisibility(visible = showContent) {
            Text(stringResource(R.string.paywall_title_default), style = TypographyStyles.cache.current.title3)
        }
        PrimarySelrilixButton(autoFocus = true, onClick = onNavigate) { contentColor ->
            Text(stringResource(R.string.login_promotion_button), color = contentColor)
        }
        PrimarySelrilixButton(onClick = { onScanClick() }) { contentColor ->
            Text(stringResource(R.string.settings_tv_title), color = contentColor)
        }
    }
}
