package app.mainscreen.tabs

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import home.AnimatedTabBar
import home.Tab
import kotlinx.parcelize.Parcelize
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * The tab that the phone's tab bar shows as selected; kept across recreation (rememberSaveable).
 */
@Parcelize
data class MainTabsState(val selectedTab: Tab = Tab.Home) : Parcelable

/**
 * The phone's bottom tab bar: shown while the screen has one ([screenHasNavbar]), with
 * [selectedTab]'s tab selected; the mini player opens its screens through [onNavigate], a tab
 * through [onNavigateInTabMenu].
 */
@Composable
fun MainTabsScreen(
    screenHasNavbar: Boolean,
    selectedTab: MainTabsState,
    onNavigate: (NavigationModelPortable) -> Unit,
    onNavigateInTabMenu: (NavigationModelPortable) -> Unit,
    modifier: Modifier,
) {
    AnimatedTabBar(screenHasNavbar, selectedTab.selectedTab, onNavigate, onNavigateInTabMenu, modifier)
}
