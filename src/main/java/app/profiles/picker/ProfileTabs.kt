/*
 * Builds the tab menu row: four fixed tabs followed by a profile tab built from the current
 * profile session, faded in and out by the menu state's visibility flow. TabMenuState owns the
 * selected tab. This composable keeps its own focused tab, one FocusRequester per tab, a shared
 * focus job and a row focus flag, and passes them to TabMenuItems and TabMenuIndicator. Clicks go
 * through onTabClick. While the menu is visible, menu events pull focus into the row, and focus
 * changes are reported back to the menu state.
 */
package app.profiles.picker

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.profile.data.ActiveProfile
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.theme.LocalNrkDimensions
import no.renrolor.tv.R
import tv.tabmenu.TabId
import tv.tabmenu.TabMenuState
import app.ui.text.UiText
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Job
import no.renrolor.tv.core.ui.compose.modifiers.focusOutline
import org.koin.compose.koinInject

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProfileTabs(
    focusRequester: FocusRequester,
    onItemChanged: (TabId) -> Unit,
    modifier: Modifier = Modifier,
    tabMenuState: TabMenuState = koinInject(),
    profileStore: ProfileStore = koinInject(),
    focusRequester1: FocusRequester = FocusRequester.Default
) {
    // Each new session value rebuilds the tab list below, because the list is remembered with the
    // session as its key.
    val session by profileStore.sessionFlow.collectAsStateWithLifecycle()

    val tabs = remember(session) {
        val activeProfile = session?.activeProfile
        val profileTab = if (activeProfile != null) {
            val name = activeProfile.name
            // Long profile names are shortened to keep the tab compact
            val label = if (name.length > 10) {
                // For example the 12-character name "Abcdefghijkl" becomes "Abcdefghij…", while
                // the third TabItem argument still gets the full name.
                UiText.DynamicString(name.substring(0, 10) + "…")
            } else {
                UiText.DynamicString(name)
            }
            // An adult gets an icon built from shortName. A child gets the avatar head image, or
            // no icon when the avatar, its images or its head is null.
            when (activeProfile) {
                is ActiveProfile.ActiveAdult -> TabItem(
                    TabId.Profiles,
                    label,
                    UiText.StringResourceWithArguments(R.string.tab_menu_user_profile, listOf(activeProfile.name)),
                    TabIcon.Profile(activeProfile.shortName)
                )
                is ActiveProfile.ActiveChild -> TabItem(
                    TabId.Profiles,
                    label,
                    UiText.StringResourceWithArguments(R.string.tab_menu_user_profile, listOf(activeProfile.name)),
                    activeProfile.avatar?.images?.head?.let { TabIcon.Image(it) }
                )
            }
        } else {
            // Without an active profile, the tab falls back to a generic label with no extra text
            // and no icon.
            TabItem(TabId.Profiles, UiText.StringResource(R.string.tab_menu_profiles), null, null)
        }
        // Order matters here: focusRequesters is indexed by position in this list, and the profile
        // tab is always last.
        persistentListOf(
            TabItem(TabId.Frontpage, UiText.StringResource(R.string.tab_menu_frontpage), null, null),
            TabItem(TabId.Categories, UiText.StringResource(R.string.tab_menu_categories), null, null),
            TabItem(TabId.Live, UiText.StringResource(R.string.tab_menu_live), null, null),
            TabItem(TabId.Search, UiText.StringResource(R.string.tab_menu_search), null, null),
            profileTab
        )
    }

    val selectedTab = tabMenuState.selectedTabState.collectAsStateWithLifecycle()
    val isVisible by tabMenuState.visible.collectAsStateWithLifecycle()
    // The focused tab is reset to the selected tab each time the selected tab's ordinal changes,
    // so a new selection also moves the remembered focus target.
    val focusedTab = remember(selectedTab.value.ordinal) { mutableStateOf(selectedTab.value) }
    val hasFocus = remember { mutableStateOf(false) }
    // There is one requester per tab, matched by index, and the list is recreated only when the
    // tab count changes.
    val focusRequesters = remember(tabs.size) { List(tabs.size) { FocusRequester() } }
    val coroutineScope = rememberCoroutineScope()
    // Holds a focus job shared with TabMenuItems. Each click cancels it so that it cannot move
    // focus after the click.
    val focusJob = remember { mutableStateOf<Job?>(null) }
    val onTabClick: (TabItem) -> Unit = remember(selectedTab, tabMenuState, onItemChanged, focusedTab) {
        { item ->
            focusJob.value?.cancel()
            focusedTab.value = item.id
            // Clicking the already selected tab only updates focus and calls neither selectTab nor
            // onItemChanged.
            if (selectedTab.value != item.id) {
                tabMenuState.selectTab(item.id)
                onItemChanged(item.id)
            }
        }
    }

    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn(spring(stiffness = 1500f)),
        exit = fadeOut()
    ) {
        // These effects live inside the animated content, so they start when the menu becomes
        // visible and stop once it has left. Each menu event requests focus for the row unless the
        // row already holds focus.
        LaunchedEffect(Unit) {
            tabMenuState.eventsFlow.collect {
                if (!hasFocus.value) {
                    focusRequester.requestFocus()
                }
            }
        }
        DisposableEffect(Unit) {
            // Runs when the animated content leaves composition, after the exit fade.
            onDispose { tabMenuState.onTabMenuDisposed() }
        }
        TabMenuRow(
            modifier = Modifier
                .padding(vertical = LocalNrkDimensions.current.nrkSmall)
                .focusOutline(RoundedCornerShape(50)) { it.hasFocus }
                .focusRequester(focusRequester)
                .focusProperties {
                    // Entering the row moves focus to the tab that was focused last
                    enter = {
                        focusRequesters[tabs.indexOfFirst { it.id == focusedTab.value }.coerceAtLeast(0)]
                    }
                }
                .onFocusChanged {
                    // The event collector above reads this flag, and the same state is also passed
                    // to TabMenuItems.
                    hasFocus.value = it.hasFocus
                    tabMenuState.onFocusChanged(it.hasFocus)
                }
                .focusGroup()
                .height(30.dp),
            indicator = { TabMenuIndicator(tabs, this@AnimatedVisibility, focusedTab) },
            tabs = {
                TabMenuItems(
                    tabs,
                    selectedTab,
                    coroutineScope,
                    onItemChanged,
                    focusedTab,
                    focusRequesters,
                    focusRequester1,
                    onTabClick,
                    focusJob,
                    hasFocus
                )
            }
        )
    }
}
