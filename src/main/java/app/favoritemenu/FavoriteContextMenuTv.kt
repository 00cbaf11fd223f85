/*
 * Shows a TV dialog for adding the item in a context menu to favorites or removing it, with a
 * close button under it. Clicks go to the Koin view model, which reports outcomes on its event
 * flow. The composable turns each failure into a toast and a success into dismissing the dialog
 * through the shared dialog state. FavoriteButton and NavigationButton are both full-width large
 * buttons, and NavigationButton takes its color and content from the theme and the shared
 * composables object.
 */
package app.favoritemenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.compose3.PrimarySelrilixButton
import app.compose3.PrimaryLargeSelrilixButton
import epg.ContextMenuModel
import app.mycontent.contextmenu.FavoriteContextMenuViewModel
import app.mycontent.contextmenu.FavoriteResult
import app.theme.ColorSchemeLocal
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import app.ui.compose.DismissibleDialog
import app.ui.compose.InitialFocusContainer
import app.ui.compose.rememberDialogState
import dn.mobile.resource.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun FavoriteContextMenuTv(
    contextMenu: ContextMenuModel,
    makeToast: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val viewModel: FavoriteContextMenuViewModel = koinViewModel()
    val scope = rememberCoroutineScope()
    // The strings are resolved here, during composition, because stringResource cannot be called
    // inside the collecting coroutine below.
    val addedText = stringResource(R.string.context_menu_added_to_favorites)
    val deletedText = stringResource(R.string.context_menu_deleted_from_favorites)
    val downgradedText = stringResource(R.string.context_menu_downgraded_favorite)
    val lifecycleOwnerEvents = rememberDialogState()
    // This is captured once per contextMenu, so the button label and the flag sent to the view
    // model keep the state from when the menu opened, even after a click changes it.
    val wasFavorite = remember(contextMenu) { contextMenu.wasFavorite }
    // Maps each favorite result from the view model to a toast, or closes the menu.
    LaunchedEffect(Unit) {
        // Keyed on Unit, the collection starts once and runs for as long as the composable stays
        // in the composition. Recomposition does not restart it.
        viewModel.eventFlow.collect { result ->
            when (result) {
                FavoriteResult.FailedToAddFavorite -> makeToast(addedText)
                FavoriteResult.FailedToDeleteFavorite -> makeToast(deletedText)
                FavoriteResult.FailedToDowngradeFavorite -> makeToast(downgradedText)
                is FavoriteResult.Success -> lifecycleOwnerEvents.dismiss()
            }
        }
    }
    DismissibleDialog(
        state = lifecycleOwnerEvents,
        onDismiss = onDismiss,
        header = FavoriteContextMenuTvComposables.contentSlideIn,
    ) {
        InitialFocusContainer {
            Column {
                FavoriteButton(
                    modifier = Modifier,
                    isFavorite = wasFavorite,
                    onClick = { viewModel.onFavoriteClicked(contextMenu, wasFavorite) },
                )
                // dismiss runs in a coroutine both here and in the collector, so this click
                // launches it in the composition's scope.
                PrimarySelrilixButton(
                    modifier = Modifier,
                    onClick = { scope.launch { lifecycleOwnerEvents.dismiss() } },
                    content = FavoriteContextMenuTvComposables.primaryButtonContent,
                )
            }
        }
    }
}

@Composable
fun FavoriteButton(
    modifier: Modifier,
    isFavorite: Boolean,
    onClick: () -> Unit,
) {
    // The label switches between the delete and add strings based on isFavorite, and the button
    // passes its text color into the content lambda.
    PrimaryLargeSelrilixButton(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        onClick = onClick,
    ) { color ->
        Text(
            stringResource(if (isFavorite) R.string.context_menu_delete_from_my_content else R.string.context_menu_add_to_favorites),
            color = color,
            style = TypographyStyles.cache.current.subhead1,
        )
    }
}

@Composable
fun NavigationButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // This is read at composition, and the color lambda below returns it for any color scheme it
    // is given.
    val accentColor = ColorSchemeLocal.LocalColors.current.dark
    PrimaryLargeSelrilixButton(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        onClick = onClick,
        color = { accentColor },
        content = FavoriteContextMenuTvComposables.largeButtonContent,
    )
}
