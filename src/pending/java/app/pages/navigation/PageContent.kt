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
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.testTag
import org.koin.compose.koinInject
import app.common.NavigationModel
import app.pages.FrontPageSecondaryViewModel
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import app.theme.LocalNrkDimensions
import selrilix.SelrilixService

class PageContent(
    private val features: FeatureFlagProvider,
    private val pageViewModel: FrontPageSecondaryViewModel,
    private val sessionRepository: SelrilixService,
    private val compact: Boolean,
    private val onAction: (NavigationModel) -> Unit,
    private val contextMenu: MutableState<ContextMenuModel?>,
    private val pageState: State<PageState>,
    private val visibleState: MutableState<Boolean>,
    private val context: Context,
) {

    /**
     * The loading logo is drawn before and alongside the state branch, so a loading state that
     * also matches a branch below shows both layers.
     */
    @Composable
    operator fun invoke() {
        val showLoading = pageState.value.isLoading()
        if (showLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                LogoImage()
            }
        }
        when (val state = pageState.value) {
            is PageState.Error -> {
                // With the error page feature off, an error state renders nothing here beyond the
                // loading overlay.
                if (features.isEnabled(FeatureFlagKey.ERROR_PAGE)) {
                    // Resolved only in the error branch, so the navigator is looked up only when
                    // an error is shown.
                    val navigator = koinInject<Navigator>()
                    ErrorViewTv(state.error, { pageViewModel.retry() }, { navigator.navigateBack() })
                }
            }
            is PageState.Content -> {
                state.menu?.let { menu ->
                    TrackScreenEffect(menu.name, menu.source)
                }
                val paddingValues = PaddingValues(
                    bottom = LocalNrkDimensions.current.bottomBarHeight,
                )
                // Only Loaded and Empty are handled, so this inner when assumes Content has no
                // other subtypes.
                when (state) {
                    is PageState.Loaded -> {
                        val modifier = Modifier
                            .onPreviewKeyEvent {
                                visibleState.value = false
                                false
                            }
                            .onFocusedColors { sessionRepository.updateColors(it) }
                            .testTag("PageSectionsTv")
                        // Passing whether a context menu is open lets the plug content react while
                        // the menu overlays it.
                        PagePlugContent(
                            state.plugs,
                            compact,
                            { navigable -> handleDeeplink(navigable, pageViewModel, onAction) },
                            pageViewModel::logImpression,
                            { plug -> pageViewModel.onPlugFocused(plug) },
                            { pageViewModel.refresh() },
                            { menuModel -> contextMenu.value = menuModel },
                            { onAction(NavigationModel.Back) },
                            paddingValues,
                            contextMenu.value != null,
                            modifier,
                            null,
                        )
                    }
                    is PageState.Empty -> {
                        MediumIconError {
                            EmptyView(state, paddingValues, pageViewModel, onAction)
                        }
                    }
                }
            }
        }

        // Drawn after the page content so the menu sits on top; dismissal goes through the view
        // model with the shared state.
        contextMenu.value?.let { menuModel ->
            ShowFavoriteContextMenu(
                menuModel,
                { message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() },
                { pageViewModel.dismissMenu(contextMenu) },
            )
        }
    }

}
