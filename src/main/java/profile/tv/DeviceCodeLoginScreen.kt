/*
 * Shows the device code login section inside the profile tab. ProfileTabLoginContent fills the
 * screen with the theme's medium colour, using VibrantBackgroundColorLambda to pick that colour.
 * It turns each NavigationModel into a TV navigation model and passes it to mainScreenNavigate.
 * DeviceCodeLoginContent records a screen view, reads the tab menu overlay flag from Koin, and
 * shows LoginSettingsSection only while that overlay is not dismissed. It builds both callbacks
 * from onNavigate.
 */
package profile.tv

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.agelimit.AgeLimitEffect
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.TrackScreenEffect
import app.common.NavigationModel
import app.navigation.tv.MainScreenNavigate
import tv.tabmenu.TabMenuState
import feature.login.profile.LoginSettingsSection
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.compose.koinInject

/**
 * Device code login content, shown while the tab menu overlay is not dismissed.
 */
@Composable
fun DeviceCodeLoginContent(
    navigatedFrom: NavigatingToDeviceCodeLoginFrom,
    onNavigate: (NavigationModel) -> Unit,
) {
    TrackScreenEffect(screen = PlayerSource.Login)
    val tabMenuState = koinInject<TabMenuState>()
    // Collected with lifecycle awareness, so the flag updates only while the lifecycle is at least
    // started, and each change recomposes the section.
    val overlayDismissed by tabMenuState.overlayDismissedState.collectAsStateWithLifecycle()
    AgeLimitEffect()
    // Keyed on both inputs, so a new callback object is built only when navigatedFrom or
    // onNavigate changes, not on every recomposition.
    val onLogin = remember(navigatedFrom, onNavigate) {
        NavigationAction(0, onNavigate, navigatedFrom)
    }
    val onScan = remember(onNavigate) {
        NavigationCallbackLambda(0, onNavigate)
    }
    // showContent is the inverse of overlayDismissed: once the overlay is dismissed the section
    // receives false.
    LoginSettingsSection(
        showContent = !overlayDismissed,
        onNavigate = onLogin,
        onScanClick = onScan,
    )
}

@Composable
fun ProfileTabLoginContent(mainScreenNavigate: MainScreenNavigate) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .selrilixBackground(0.dp, VibrantBackgroundColorLambda),
    ) {
        // When createTvNavigationModel returns null, the let block is skipped and no navigation
        // happens.
        val onNavigate: (NavigationModel) -> Unit = remember(mainScreenNavigate) {
            { navigation: NavigationModel -> navigation.createTvNavigationModel()?.let { mainScreenNavigate(it) } }
        }
        DeviceCodeLoginContent(
            navigatedFrom = NavigatingToDeviceCodeLoginFrom.ProfileTabLogin,
            onNavigate = onNavigate,
        )
    }
}
