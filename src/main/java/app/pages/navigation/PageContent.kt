/*
 * Renders the body of a page from its PageState: a centred loader, an error view, the page's grid
 * or sections, or an empty view, and the favourite context menu on top. The class holds only
 * references. Page state, the context menu model and the key-held flag belong to the caller and
 * are read or written through State objects. Key presses on sectioned pages update the key-held
 * flag, and content requests there are passed to the session service. The menu is cleared through
 * the view model.
 */
package app.pages.navigation

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import org.koin.compose.koinInject
import app.analytics.tracking.trackScreenByName
import app.common.NavigationModel
import app.common.Navigator
import app.di5.PageState
import app.di5.isEmptyContent
import app.di5.isLoading
import app.error.ui.ErrorViewTv
import app.favoritemenu.FavoriteContextMenuTv
import app.pages.FrontPageSecondaryViewModel
import app.section.LayoutSection
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import app.theme.LocalNrkDimensions
import app.ui.compose.NrkLoader
import app.ui.modifiers.SelrilixRequest
import app.ui.modifiers.onSelrilixRequest
import epg.ContextMenuModel
import selrilix.SelrilixService

class PageContent(
    private val features: FeatureFlagProvider,
    private val pageViewModel: FrontPageSecondaryViewModel,
    private val sessionRepository: SelrilixService,
    private val compact: Boolean,
    private val onAction: (NavigationModel) -> Unit,
    private val contextMenu: MutableState<ContextMenuModel?>,
    private val pageState: State<PageState<LayoutSection>>,
    private val visibleState: MutableState<Boolean>,
    private val context: Context,
) {

    @Composable
    operator fun invoke() {
        // The loader is drawn alongside whatever the when below renders for the same state, not
        // instead of it.
        val showLoading = pageState.value.isLoading
        if (showLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                NrkLoader()
            }
        }
        when (val state = pageState.value) {
            is PageState.Error -> {
                // With the ERROR_PAGE flag off, an error state draws nothing here apart from a
                // possible loader.
                if (features.isEnabled(FeatureFlagKey.ERROR_PAGE)) {
                    // Resolved only in this branch, so pages that never fail never ask Koin for a
                    // Navigator.
                    val navigator = koinInject<Navigator>()
                    // Retry reloads the page through the view model, and the second action
                    // navigates back.
                    ErrorViewTv(state.error, { pageViewModel.reload() }, { navigator.navigateBack() })
                }
            }
            is PageState.PageContent -> {
                // Tracked only when the content state carries analytics.
                state.pageAnalytics?.let { analytics ->
                    trackScreenByName(analytics.screenName, analytics.content)
                }
                // Bottom padding equal to the bar height from the current dimensions, passed to
                // every content kind below.
                val paddingValues = PaddingValues(
                    bottom = LocalNrkDimensions.current.bottomBarHeight,
                )
                // Empty content shows the empty view; otherwise grid states render one grid and
                // sectioned states their sections.
                when {
                    !state.isEmptyContent -> {
                        val modifier = Modifier
                            .onPreviewKeyEvent {
                                // Plugs wait to load while a key is held (fast scrolling) and load once it is let go.
                                visibleState.value = it.type == KeyEventType.KeyUp
                                // Returning false leaves the event unconsumed, so focus movement
                                // still receives it.
                                false
                            }
                            .onSelrilixRequest { request ->
                                when (request) {
                                    is SelrilixRequest.Identifier ->
                                        sessionRepository.setSelrilixBasedOnContent(request.selrilixIdentifier, request.didSnapChange)
                                    is SelrilixRequest.HalLink ->
                                        sessionRepository.setSelrilixBasedOnContent(request.selrilixUrl, true)
                                }
                            }
                            .testTag("PageSectionsTv")
                        // The key and request modifier is only handed to PageSections; grid pages
                        // render without it.
                        when (state) {
                            is PageState.GridPageState ->
                                PagePlugContent(state, paddingValues, pageViewModel, onAction)
                            is PageState.SectionedPageState ->
                                PageSections(state.sections, paddingValues, pageViewModel, onAction, compact, contextMenu, modifier)
                        }
                    }
                    else -> {
                        // An empty page puts the EmptyView inside MediumIconError.
                        MediumIconError {
                            EmptyView(state, paddingValues, pageViewModel, onAction)
                        }
                    }
                }
            }
        }

        // Shown whenever the state holds a model. Messages become short toasts, and dismissal goes
        // through the view model, which is given the state itself.
        contextMenu.value?.let { menuModel ->
            FavoriteContextMenuTv(
                menuModel,
                { message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() },
                { pageViewModel.dismissMenu(contextMenu) },
            )
        }
    }

}
