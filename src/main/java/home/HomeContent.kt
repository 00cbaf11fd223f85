/*
 * Builds the home tab area: a Chromecast mini player, shown only while a cast session is
 * connected, above a row of five navigation tabs. The active profile comes from the injected
 * ProfileStore's session flow and sets the My Content tab's id, label and icon; the session is
 * also passed along when Live is tapped. Tab taps go to onNavigateInTabMenu, while tapping the
 * mini player goes to onNavigate. The Chromecast view model is scoped to the hosting activity, so
 * it is shared with other composables in that activity.
 */
package home

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.renrolor.tv.R
import ui.icons.NrkIcons
import app.profile.data.ProfileStore
import app.profile.data.ActiveProfile
import app.profile.data.activeProfile
import app.theme.LocalNrkDimensions
import cast.controls.KotlinFunctionAdapter
import cast.ui.ChromecastMiniView
import cast.ui.ChromecastViewModel
import home.TabItem.TabIcon.AvatarIcon
import home.TabItem.TabIcon.LetterIcon
import home.TabItem.TabIcon.ResourceIcon
import kotlinx.collections.immutable.toPersistentList
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import textutils.toShortName

@Composable
fun AnimatedVisibilityScope.HomeContent(
    onNavigateInTabMenu: (NavigationModelPortable) -> Unit,
    selectedTab: Tab,
    onNavigate: (NavigationModelPortable) -> Unit,
) {

    val modifier = Modifier
    Column(modifier = modifier) {
        // Collecting with lifecycle stops reading the session while the host is below STARTED and
        // resumes when it returns.
        val profileStore = koinInject<ProfileStore>()
        val profileState = profileStore.sessionFlow.collectAsStateWithLifecycle()
        Box(modifier = Modifier.fillMaxWidth(1.0f).animateContentSize()) {
            // Scoping to the activity rather than the nearest navigation entry shares one instance
            // across the activity; the cast fails if the host is not a ComponentActivity.
            val chromecast = koinViewModel<ChromecastViewModel>(
                viewModelStoreOwner = LocalActivity.current as ComponentActivity
            )
            val state = chromecast.connectedState
            // The mini player is composed only while connected; animateContentSize on the Box
            // animates the height change as it appears or leaves.
            if (state.value) {
                val uiModelState = chromecast.uiModel
                // Remembering per view model keeps the same callback objects across recompositions
                // instead of creating new ones each time.
                ChromecastMiniView(
                    uiModel = uiModelState,
                    onPlayPauseClick = remember(chromecast) { PlayPauseToggleFunction(chromecast) },
                    onProgressAnimationFinished = remember(chromecast) { KotlinFunctionAdapter(chromecast) },
                    modifier = Modifier
                        .selrilixBackground(0.dp, remember { ColorBackgroundLambda })
                        .clickable(onClick = { onNavigate(NavigationModelPortable.Chromecast) })
                        .height(80.dp)
                        .padding(horizontal = 20.dp, vertical = 10.dp)
                )
            }
        }
        val onClick: () -> Unit = { onNavigateInTabMenu(NavigationModelPortable.Home) }
        val onClickCategories: () -> Unit = { onNavigateInTabMenu(NavigationModelPortable.Categories) }
        val onClickSearch: () -> Unit = { onNavigateInTabMenu(NavigationModelPortable.Search) }
        // The session is read when the tab is tapped, not when composed, so Live gets the latest
        // value, which may be null.
        val onClickLive: () -> Unit = { onNavigateInTabMenu(NavigationModelPortable.Live(profileState.value)) }
        val onClickMyContent: () -> Unit = { onNavigateInTabMenu(NavigationModelPortable.MyContent) }

        val profile = profileState.value?.activeProfile
        val name = profile?.name
        // The id uses the full profile name while the label uses its short form; both fall back to
        // the same My Content string without a profile.
        val myContentId = name ?: stringResource(R.string.phone_tab_my_content)
        val myContentLabel = profile?.name?.let { toShortName(it) } ?: stringResource(R.string.phone_tab_my_content)
        // Without a profile a generic icon is shown; a profile without its own image gets the profile icon.
        val myContentIcon = if (profile != null) {
            // Adults get a letter icon from their short name; a child gets its avatar head image
            // only if avatar, images and head are all non-null.
            when (profile) {
                is ActiveProfile.ActiveAdult -> LetterIcon(profile.shortName)
                is ActiveProfile.ActiveChild -> profile.avatar?.images?.head?.let { AvatarIcon(it) }
            } ?: ResourceIcon(NrkIcons.profile, NrkIcons.profileSelected)
        } else {
            ResourceIcon(NrkIcons.noProfile, NrkIcons.noProfileSelected)
        }

        // This order is the tab order passed to TabBar, and toPersistentList hands it over as an
        // immutable list.
        val tabs = listOf(
            TabItem(
                id = stringResource(R.string.phone_tab_frontpage),
                label = stringResource(R.string.phone_tab_frontpage),
                icon = ResourceIcon(NrkIcons.home, NrkIcons.homeSelected),
                type = Tab.Home,
                onClick = onClick
            ),
            TabItem(
                id = stringResource(R.string.phone_tab_categories),
                label = stringResource(R.string.phone_tab_categories),
                icon = ResourceIcon(NrkIcons.categories, NrkIcons.categoriesSelected),
                type = Tab.Categories,
                onClick = onClickCategories
            ),
            TabItem(
                id = stringResource(R.string.phone_tab_search),
                label = stringResource(R.string.phone_tab_search),
                icon = ResourceIcon(NrkIcons.search, NrkIcons.searchSelected),
                type = Tab.Search,
                onClick = onClickSearch
            ),
            TabItem(
                id = stringResource(R.string.phone_tab_live),
                label = stringResource(R.string.phone_tab_live),
                icon = ResourceIcon(NrkIcons.live, NrkIcons.liveSelected),
                type = Tab.Live,
                onClick = onClickLive
            ),
            TabItem(
                id = myContentId,
                label = myContentLabel,
                icon = myContentIcon,
                type = Tab.MyContent,
                onClick = onClickMyContent
            ),
        ).toPersistentList()
        // selectableGroup marks the row as one group of selectable items for accessibility; its
        // height comes from the theme's top bar dimension.
        TabBar(
            contentTabs = tabs,
            selectedTab = selectedTab,
            modifier = Modifier.fillMaxWidth(1.0f).height(LocalNrkDimensions.current.topBarHeight).selectableGroup()
        )
    }
}
