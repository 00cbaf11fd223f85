package app.home.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.feature.category.renderIconAndLabel
import app.feature.category.renderTitleWithAction
import app.profile.data.ProfileStore
import app.profile.data.isChildSession
import app.theme.StringResources
import app.di5.PageState
import app.section.ContentSection
import no.renrolor.tv.R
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
internal fun NavigationStateContent(
    pageModel: PageNavigationModel,
    viewModel: ProfileStore,
    onProgramClick: () -> Unit,
    pageState: State<PageState<ContentSection>>
) {
    when (pageModel) {
        is PageNavigationModel.Frontpage -> {
            // Collected only on the front page, so the session flow is observed just while that
            // header is shown.
            val session by viewModel.sessionFlow.collectAsState()
            renderIconAndLabel(isChildSession(session), false)
        }
        is PageNavigationModel.CategoriesOverview -> {
            // The overview header has no action, so a no-op is passed where regular pages pass their
            // click callback.
            val label = StringResources.getStringResource(R.string.categories_overview_title)
            renderTitleWithAction(label, {})
        }
        is PageNavigationModel.Page -> {
            // An error, or a load that has no title yet, falls back to the model's title.
            val label = when (val state = pageState.value) {
                is PageState.Error -> pageModel.title
                is PageState.SectionedPageState.Loading -> state.title ?: pageModel.title
                is PageState.GridPageState.Loading -> state.title ?: pageModel.title
                is PageState.SectionedPageState.Success -> state.title
                is PageState.GridPageState.Success -> state.title
            }
            // Every regular page gets the same click callback whatever state it is in.
            renderTitleWithAction(label, onProgramClick)
        }
    }
}
