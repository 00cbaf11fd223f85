package app.home.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.feature.category.HeaderComposables
import app.profile.data.ProfileStore
import app.profile.data.isChildSession
import app.theme.StringResources
import app.section.PageState
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

/**
 * Renders the header for each page type: Frontpage, CategoriesOverview, or a regular page.
 *
 * @param pageModel navigation model describing the current page
 * @param viewModel profile store whose session decides the front page header
 * @param onProgramClick callback for the header action of a regular page
 * @param pageState current page state (used for title in Pages)
 */
@Composable
private fun NavigationStateContent(
    pageModel: PageNavigationModel,
    viewModel: ProfileStore,
    onProgramClick: () -> Unit,
    pageState: MutableState<PageState>
) {
    when (pageModel) {
        is PageNavigationModel.Frontpage -> {
            // Collected only on the front page, so the session flow is observed just while that
            // header is shown.
            val session by viewModel.sessionFlow.collectAsState()
            HeaderComposables.renderIconAndLabel(isChildSession(session), false)
        }
        is PageNavigationModel.CategoriesOverview -> {
            // The overview header has no action, so null is passed where regular pages pass their
            // click callback.
            val label = StringResources.getString(2131886233)
            HeaderComposables.renderTitleWithAction(label, null)
        }
        is PageNavigationModel.Page -> {
            // The nested Loading.Loading and Ready.Ready branches must stay above their parents,
            // because the first matching branch wins and these fall back to the model's title.
            val label = when (val state = pageState.value) {
                is PageState.Loading.Loading -> pageModel.title
                is PageState.Ready.Ready -> pageModel.title
                is PageState.Error -> pageModel.title
                is PageState.Loading -> state.title
                is PageState.Ready -> state.title
            }
            // Every regular page gets the same click callback whatever state it is in.
            HeaderComposables.renderTitleWithAction(label, onProgramClick)
        }
    }
}
