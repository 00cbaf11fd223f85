/*
 * Shows the favorite context menu and sends its actions to the view model, whose results come back
 * through an event flow. The add, delete and downgrade buttons each call a view model extension
 * that launches its own coroutine. A single long-lived effect collects the results. Each failure
 * shows a toast. A success vibrates, hides the sheet on phones and then dismisses. On tablets
 * nothing is hidden first, so dismissal happens at once.
 */
package app.mycontent.contextmenu

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import app.theme.DeviceType
import app.theme.LocalDeviceType
import androidx.compose.ui.res.stringResource
import app.ui.components.ContextMenuContent
import app.ui.components.FavoriteContextMenuContainer
import no.renrolor.tv.R
import vibration.rememberVibrationHelper as rememberHaptics
import epg.ContextMenuModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoriteContextMenu(
    model: ContextMenuModel,
    onDismiss: (Boolean) -> Unit,
    makeToast: (String) -> Unit,
) {
    val viewModel: FavoriteContextMenuViewModel = koinViewModel()
    val coroutineScope = rememberCoroutineScope()
    val haptics = rememberHaptics()
    // The texts are read here during composition because the collecting coroutine cannot call
    // composable functions.
    val addErrorText = stringResource(R.string.context_menu_added_to_favorites)
    val deleteErrorText = stringResource(R.string.context_menu_deleted_from_favorites)
    val downgradeErrorText = stringResource(R.string.context_menu_downgraded_favorite)
    val isTablet = LocalDeviceType.current == DeviceType.TABLET
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The effect is keyed on Unit, so collection starts once and runs for as long as the menu
    // stays in the composition.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { result ->
            when (result) {
                FavoriteResult.FailedToAddFavorite -> makeToast(addErrorText)
                FavoriteResult.FailedToDeleteFavorite -> makeToast(deleteErrorText)
                FavoriteResult.FailedToDowngradeFavorite -> makeToast(downgradeErrorText)
                is FavoriteResult.Success -> {
                    // The vibration depends on whether the entry was a favorite before. Adding
                    // sends wasFavorite as false, so the haptics helper gets true.
                    haptics.vibrateFeedback(!result.wasFavorite)
                    // On phones the bottom sheet is hidden before the menu is dismissed
                    if (!isTablet) {
                        sheetState.hide()
                    }
                    onDismiss(result.scrollToTop)
                }
            }
        }
    }

    FavoriteContextMenuContainer(
        onDismissRequest = { onDismiss(false) },
        isTablet = isTablet,
        modalBottomSheetState = sheetState
    ) {
        ContextMenuContent(
            contextMenu = model,
            onDismiss = {
                if (isTablet) {
                    onDismiss(false)
                } else {
                    // The sheet is hidden in a new coroutine because hiding suspends and this
                    // callback cannot suspend.
                    coroutineScope.launch { sheetState.dismissSuspend(onDismiss) }
                }
            },
            addFavorite = { viewModel.addFavorite(model) },
            deleteFavorite = { viewModel.deleteFavorite(model) },
            downgradeFavorite = { viewModel.downgradeFavorite(model) }
        )
    }
}
