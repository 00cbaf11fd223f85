package app.pages.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.feature.category.renderIconAndLabel
import app.feature.category.renderTitleWithAction
import fragmentutil.destroyFragment
import app.navigation.legacy.PagesNavigation
import app.pages.state.PageState
import app.profile.data.isChildGroup

class PageStateContent(
    private val uiState: PagesNavigation,
    private val fragment: PageFragment,
    private val stateHolder: MutableState<PageState>
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Bits 0-1 of the changed flags equal 2 only when no argument changed, so the body is
        // skipped only then and while the composer allows skipping.
        if (p2 and 3 != 2 || !p1.skipping) {
            when (uiState) {
                is PagesNavigation.FrontpageNavigation -> {
                    // Each navigation branch is wrapped in its own replaceable group so switching
                    // the navigation kind replaces the title slots instead of reusing the previous
                    // branch's slots.
                    p1.startReplaceableGroup(-601865992)
                    val sessionState =
                        collectAsStateWithLifecycle(fragment.profileStore.sessionState, p1).value
                    val profile = sessionState.isChildGroup()
                    // The frontpage title is an icon and label whose look depends on whether the
                    // session belongs to a child group.
                    renderIconAndLabel(profile, false, p1, 0)
                    p1.endReplaceableGroup()
                }

                is PagesNavigation.CategoriesOverviewNavigation -> {
                    p1.startReplaceableGroup(-601509368)
                    val string = fragment.getString(R.string.title_category_overview)
                    // No action is passed, so the categories overview title has no action button.
                    renderTitleWithAction(string, null, p1, 48)
                    p1.endReplaceableGroup()
                }

                is PagesNavigation.PageNavigation -> {
                    p1.startReplaceableGroup(-601253246)
                    val pageState = stateHolder.value
                    // Until the page itself has a title, the navigation's title is shown
                    val string2 = when (pageState) {
                        is PageState.PageStateError -> uiState.pageTitle
                        is PageState.Sections.Loading -> uiState.pageTitle
                        is PageState.Sections.Loaded -> pageState.title
                        is PageState.SingleSection.Loading -> uiState.pageTitle
                        is PageState.SingleSection.Loaded -> pageState.title
                    }
                    // The destroy callback is remembered and rebuilt only when the fragment
                    // instance changes, so the title does not see a new lambda on every
                    // recomposition.
                    p1.startReplaceableGroup(5004770)
                    val consumer = p1.changed(fragment)
                    var result = p1.rememberedValue()
                    if (consumer || result == Composer.Empty) {
                        result = fragment::destroyFragment
                        p1.updateRememberedValue(result)
                    }
                    p1.endReplaceableGroup()
                    renderTitleWithAction(string2, result as Function0<Unit>, p1, 0)
                    p1.endReplaceableGroup()
                }
            }
        } else {
            // Nothing changed and skipping is allowed, so the previous output of this group is
            // kept.
            p1.skipToGroupEnd()
        }
    }
}
