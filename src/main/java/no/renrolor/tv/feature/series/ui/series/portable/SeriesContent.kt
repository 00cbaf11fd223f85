/*
 * Turns the series view model's flows into lifecycle-aware Compose state and passes them to the
 * SeriesContent overload that takes explicit parameters. The fragment's handleEvent is the event
 * callback.
 */
package no.renrolor.tv.feature.series.ui.series.portable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.mycontent.favorites.FavoriteUiModel
import no.renrolor.tv.feature.series.ui.series.portable.SeriesContent

@Composable
internal fun SeriesFragmentMobile.SeriesContent() {
    val seriesUiModel by seriesViewModel.seriesUiModel.collectAsStateWithLifecycle()
    // Until favoriteStatusFlow emits, the screen shows the series as not a favorite.
    val favoritesUiModel by seriesViewModel.favoriteStatusFlow.collectAsStateWithLifecycle(initialValue = FavoriteUiModel(isFavorite = false))
    val standardPickerUiModel by seriesViewModel.standardPickerState.collectAsStateWithLifecycle()

    val isLoading by seriesViewModel.loadingFlow.collectAsStateWithLifecycle()

    // Keyed on Unit, so getSeries runs once each time this enters composition and not on
    // recomposition. The onDispose block is empty, so leaving composition undoes nothing.
    DisposableEffect(Unit) {
        seriesViewModel.getSeries()
        onDispose { }
    }

    SeriesContent(
        seriesUiModel = seriesUiModel,
        favoritesUiModel = favoritesUiModel,
        focusState = seriesViewModel.pageAction,
        standardPickerUiModel = standardPickerUiModel,
        isLoading = isLoading,
        onEvent = ::handleEvent,
    )
}
