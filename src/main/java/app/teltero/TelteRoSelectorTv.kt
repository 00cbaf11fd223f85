/*
 * Shows a dismissible region picker built from the view model's UI state. The list state shows
 * either a loader or RegionOptions, whose RegionSelectionHandler sends a chosen region to
 * viewModel.updateRegion. Each event the view model emits on regionEventsFlow becomes a toast and
 * then closes the dialog. A center loader shows while showCenterLoader is set.
 */
package app.teltero

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.ui.compose.InitialFocusContainer
import app.ui.compose.DismissibleDialog
import app.ui.compose.NrkLoader
import app.ui.compose.rememberDialogState
import app.ui.text.UiText
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import org.koin.androidx.compose.koinViewModel

@Composable
fun TelteRoSelectorTv(onDismiss: () -> Unit, makeToast: (UiText) -> Unit) {
    val viewModel: TelteRoViewModel = koinViewModel()
    val uiState by viewModel.uiState
        .collectAsStateWithLifecycle()
    val dialogState = rememberDialogState()

    // Keyed on Unit, so one collector runs while the dialog stays in composition and is not
    // restarted by uiState changes.
    LaunchedEffect(Unit) {
        viewModel.regionEventsFlow.collect { uiText ->
            makeToast(uiText)
            dialogState.dismiss()
        }
    }

    DismissibleDialog(dialogState, onDismiss, {
        if (uiState.showCenterLoader)
            NrkLoader(Modifier.align(Alignment.Center), backgroundColor = Color.Transparent)
    }) {
        // One 48 dp value pads the column's start, top and end, and is passed on as the list's
        // bottom content padding.
        val padding = 48.dp
        Column(Modifier.padding(start = padding, top = padding, end = padding)) {
            Text(stringResource(R.string.newsregions_viewtitle), style = TypographyStyles.cache.current.title1)
            Spacer(Modifier.height(LocalNrkDimensions.current.nrkLarge))
            Text(stringResource(R.string.newsregions_overtitle_regions), style = TypographyStyles.cache.current.body)

            val state = uiState.telteRoListState
            when (state) {
                is TelteRoUiState.TelteRoListState.Success -> {
                    // remember(viewModel) keeps one handler instance across recompositions and
                    // makes a new one only if the view model changes.
                    RegionOptions(
                        state = state,
                        spacing = padding,
                        onRegionSelected = remember(viewModel) { RegionSelectionHandler(viewModel) },
                    )
                }
                is TelteRoUiState.TelteRoListState.Loading ->
                    NrkLoader(Modifier.align(Alignment.CenterHorizontally))
            }
        }
    }
}

/**
 * Lists the regions in a lazy column opened at the preferred region. selectedIndex is computed
 * once because remember has no keys, so a later state with a different preferred region keeps the
 * old index. Example: a preferred region at index 3 gives 3, and none gives −1, raised to 0.
 */
@Composable
@JvmName("RegionOptions")
fun RegionOptions(
    state: TelteRoUiState.TelteRoListState.Success,
    spacing: Dp,
    onRegionSelected: (TelteRoUiModel) -> Unit,
) {
    // Falls back to the first region when none is preferred
    val selectedIndex = remember { state.regions.indexOfFirst { it.isCurrentlyPreferredRegion }.coerceAtLeast(0) }
    InitialFocusContainer(Pair(0, selectedIndex)) {
        // Opening the list at selectedIndex makes that item the first visible one, so the initial
        // focus target is on screen.
        val lazyListState = rememberLazyListState(selectedIndex)
        LazyColumn(
            state = lazyListState,
            contentPadding = PaddingValues(top = LocalNrkDimensions.current.gridSpacing, bottom = spacing),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            regionListItems(state.regions, onRegionSelected)
        }
    }
}
