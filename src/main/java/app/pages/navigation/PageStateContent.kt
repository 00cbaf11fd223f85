/*
 * Renders the title area for the current navigation target. The front page gets an icon and label
 * that depend on whether the session belongs to a child profile. The categories overview gets a
 * title from a fixed string resource. A regular page gets a title taken from the page state or the
 * navigation, together with a close action. Only the regular-page branch reads stateHolder.
 */
package app.pages.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.feature.category.renderIconAndLabel
import app.feature.category.renderTitleWithAction
import fragmentutil.destroyFragment
import app.navigation.legacy.PagesNavigation
import app.di5.PageState
import app.profile.data.isChild
import app.section.ContentSection

class PageStateContent(
    private val uiState: PagesNavigation,
    private val fragment: PageFragment,
    private val stateHolder: State<PageState<ContentSection>>
) {
    @Composable
    operator fun invoke() {
        val p1 = currentComposer
            // Each navigation kind has its own replaceable group key, so switching kind discards
            // the remembered values of the previous kind.
            when (uiState) {
                is PagesNavigation.FrontpageNavigation -> {
                    p1.startReplaceableGroup(-601865992)
                    // collectAsStateWithLifecycle collects sessionFlow only while the lifecycle is
                    // at least started, and recomposes when a new session value arrives.
                    val sessionState =
                        fragment.profileStore.sessionFlow.collectAsStateWithLifecycle().value
                    // A null session, or one whose isChild is not true, yields false, so non-child
                    // rendering is the default.
                    val profile = sessionState?.isChild == true
                    renderIconAndLabel(profile, false)
                    p1.endReplaceableGroup()
                }

                is PagesNavigation.CategoriesOverviewNavigation -> {
                    p1.startReplaceableGroup(-601509368)
                    val string = fragment.getString(R.string.title_category_overview)
                    // An empty action is passed, so the categories overview title has no action.
                    renderTitleWithAction(string, {})
                    p1.endReplaceableGroup()
                }

                is PagesNavigation.PageNavigation -> {
                    p1.startReplaceableGroup(-601253246)
                    val pageState = stateHolder.value
                    // Until the page itself has a title, the navigation's title is shown
                    val string2 = when (pageState) {
                        is PageState.Error -> uiState.pageTitle
                        is PageState.SectionedPageState.Loading -> uiState.pageTitle
                        is PageState.SectionedPageState.Success -> pageState.title
                        is PageState.GridPageState.Loading -> uiState.pageTitle
                        is PageState.GridPageState.Success -> pageState.title
                    }
                    p1.startReplaceableGroup(5004770)
                    val consumer = p1.changed(fragment)
                    var result = p1.rememberedValue()
                    // The close action is a bound reference to destroyFragment, rebuilt only when
                    // the fragment instance changes.
                    if (consumer || result == Composer.Empty) {
                        result = fragment::destroyFragment
                        p1.updateRememberedValue(result)
                    }
                    p1.endReplaceableGroup()
                    // Every page-state kind in the when yields a title, so the close action is
                    // shown in all of them, including error and loading.
                    renderTitleWithAction(string2, result as Function0<Unit>)
                    p1.endReplaceableGroup()
                }
            }
    }
}
