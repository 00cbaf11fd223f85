package app.program.tv

import analytics.impressions.AnalyticsTracker.AnalyticsAction
import androidx.lifecycle.viewModelScope
import app.common.NavigationModel
import film.FilmItemData
import kotlinx.coroutines.flow.filterNotNull
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import snowplow.types.SnowplowClickEvent
import tracking.addEntity
import program.ui.state.UiState
import selrilix.SelrilixService

/**
 * Applies the Selrilix colours of each page the view model loads; suspends while the caller's
 * scope is active, so the colours only follow the page while it is collected.
 */
internal suspend fun ProgramViewModel.observeColors(selrilixService: SelrilixService) {
    _favouriteLink.filterNotNull().collect(SimpleLinkCollector(selrilixService))
}

/**
 * Loads the page for the program the screen was opened with, at the seek time it was opened with.
 * Called on every resume, so progress and favourite state are fresh after returning to the page.
 */
internal fun ProgramViewModel.onProgramPageShown(navigationModel: ProgramNavigationModel) {
    getProgramPage(
        programId = navigationModel.programId.id,
        playbackPosition = navigationModel.seekTime,
    )
}

/**
 * Shows the loader again and reloads the page after an error.
 */
internal fun ProgramViewModel.onRetry(navigationModel: ProgramNavigationModel) {
    _uiState.value = UiState.Loading
    onProgramPageShown(navigationModel)
}

/**
 * Retry from the page's error view: the target is the programme page's own navigation model.
 */
internal fun ProgramViewModel.retry(navigationTarget: NavigationModelTv) {
    onRetry(navigationTarget as ProgramNavigationModel)
}

/**
 * Play opens the player for the loaded programme.
 */
internal fun ProgramViewModel.onPlayClicked(state: UiState.Success, onNavigate: (NavigationModel) -> Unit) {
    onNavigate(state.uiModel.playerNavigationModel)
}

/**
 * A recommendation that gets the focus has been seen: its plug joins the page's pending impressions.
 */
internal fun ProgramViewModel.onRecommendationFocused(recommendation: FilmItemData) {
    pageViewTracker.trackImpression(recommendation.snowplowPlug, viewModelScope)
}

/**
 * A clicked recommendation sends the pending impressions and its click, then opens its page.
 */
internal fun ProgramViewModel.onRecommendationClicked(recommendation: FilmItemData, onNavigate: (NavigationModel) -> Unit) {
    pageViewTracker.track(AnalyticsAction.Click)
    val event = SnowplowClickEvent().toSelfDescribing()
    event.addEntity(recommendation.snowplowPlug)
    snowplowTracker.track(event)
    onNavigate(recommendation.navigationModel)
}
