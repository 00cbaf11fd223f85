/*
 * Drives the end-of-playback features of the player: the binge flow that plays the next item, and
 * the recommendation plugs shown over the credits with their favorite buttons. Both listeners
 * suspend on the player's position flow until their interaction point is reached. They then launch
 * the follow-up inside coroutineScope and store its Job in bingeJob or lansaTorJob. Favorite
 * clicks come from lambdas built in mapRecommendations, which read shownPlugs and push a rebuilt
 * Stage2 back through onOverlayStateChanged. Login requests and error messages leave through the
 * two shared flows.
 */
package app.player.viewmodel

import app.R
import app.listpref.SettingsItem
import app.common.NavigationModel
import app.mycontent.favorites.FavoriteContext
import app.navigation.legacy.DeviceCodeUiState
import app.navigation.legacy.NavigateToLogin
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.player2.BingeInteraction
import app.player2.PlayerFlowProvider
import app.player2.RecommendNextInteraction
import app.player.metadata.MetadataRepository
import app.player.ui2.map
import app.player.ui2.LansaTorPlugUiModel
import lansator.network.LansaTorRepository
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.tracking.PlayerFlowTracker
import kotlinx.coroutines.flow.first
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.feature.player.network.lansator.LansaTorDto
import no.renrolor.tv.library.mycontent.FavoriteRepository
import no.renrolor.tv.library.mycontent.FavoriteState
import no.renrolor.tv.library.player.PlaybackMetadataDto
import kotlin.coroutines.cancellation.CancellationException
import logging.reportNonFatal

/**
 * One instance keeps the jobs and the last shown plugs across every listener and click call, so a
 * later call sees what an earlier one stored.
 */
class LansaTorController internal constructor(
    internal val playerFlowProvider: PlayerFlowProvider,
    private val metadataRepository: MetadataRepository,
    private val profileProvider: ProfileStore,
    private val lansaTorRepository: LansaTorRepository,
    internal val favoriteRepository: FavoriteRepository,
    private val lansaTorTracker: PlayerFlowTracker,
) {

    /**
     * Set by listenForBingePoint only when the next item is not a PlayerNavigationModelLegacy; a
     * legacy model goes to continueBinge instead and leaves this untouched.
     */
    var nextNavigation: NavigationModel? = null
    var bingeJob: Job? = null

    // The binge countdown (BingePointLaunchBlock) is the binge job, which a dismissed binge button cancels
    var lansaTorSource: Job?
        get() = bingeJob
        set(value) { bingeJob = value }
    /**
     * Job that shows the plugs once the recommendation point is reached; assigned in
     * listenForLansaTor.
     */
    var lansaTorJob: Job? = null
    var settingsItem: SettingsItem? = null

    // The watch-more plugs last shown, handed to a plug's favorite click
    private var shownPlugs: PlayerUiState.Overlay.Credits.Stage2? = null

    // Navigation requests, e.g. to the device code login
    private val lansaTorEvents = MutableSharedFlow<Any>()
    /**
     * Emitting into a MutableSharedFlow with no replay or buffer suspends until every current
     * subscriber takes the value, and drops the value when nobody is subscribed.
     */
    val lansaTorEventsReadOnly: SharedFlow<Any> = lansaTorEvents.asSharedFlow()

    // String resource ids of error messages to show
    internal val errorMessages = MutableSharedFlow<Any>()
    val errorMessagesReadOnly: SharedFlow<Any> = errorMessages.asSharedFlow()

    /**
     * An overlay is cleared from the player; a dismissed binge button also stops the pending play
     * of the next item.
     */
    fun dismissOverlay(overlay: PlayerUiState.Overlay) {
        if (overlay is PlayerUiState.Overlay.BingeButton) {
            bingeJob?.cancel()
        }
    }

    /**
     * Fetches the next item, then either waits for the binge window when the model is legacy
     * player navigation, or only stores the model in nextNavigation.
     */
    suspend fun listenForBingePoint(
        bingeInteraction: BingeInteraction,
        nextLinks: PlaybackMetadataDto.NextLinks,
        onInteractionReached: () -> Unit,
        onPlayNext: (PlayerNavigationModelLegacy) -> Unit,
        onInteractionDismissed: () -> Unit,
        onOverlayStateChanged: (PlayerUiState) -> Unit,
    ) {
        val navModel =
            try {
                metadataRepository.getNextNavigationModel(nextLinks, "listenForBingeTime")
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (exception: Exception) {
                reportNonFatal(
                    "Failed to fetch next navigation. This means we cannot binge",
                    "",
                    exception,
                )
                return
            }

        if (navModel is PlayerNavigationModelLegacy) {
            continueBinge(
                bingeInteraction,
                navModel,
                onInteractionReached,
                onPlayNext,
                onInteractionDismissed,
                onOverlayStateChanged,
            )
            return
        }
        nextNavigation = navModel
    }

    suspend fun listenForLansaTor(
        interaction: RecommendNextInteraction,
        onInteractionReached: () -> Unit,
        onOverlayStateChanged: (PlayerUiState) -> Unit,
        onFavoriteInteraction: () -> Unit,
    ) {
        // A null response and a dto whose recommendations all fail to map both give an empty list,
        // and then nothing waits on the position flow. The wrapped callback records every Stage2
        // it passes on as shownPlugs, so later clicks start from the latest favorite states.
        val models =
            lansaTorRepository.getRecommendations(interaction.url)?.mapRecommendations(
                onFavoriteInteraction = onFavoriteInteraction,
                onOverlayStateChanged = { state -> if (state is PlayerUiState.Overlay.Credits.Stage2) shownPlugs = state; onOverlayStateChanged(state) },
            ) ?: persistentListOf()
        if (models.isEmpty()) return

        // Suspends until the first non-null position where the interaction is reached;
        // onInteractionReached runs exactly once, because first stops collecting at that element.
        playerFlowProvider
            .positionFlow()
            .filterNotNull()
            .first { position ->
                interaction.isReached(position).also { reached -> if (reached) onInteractionReached() }
            }

        val showPlugs = { onOverlayStateChanged(PlayerUiState.Overlay.Credits.Stage2(models).also { shownPlugs = it }) }
        // coroutineScope returns only after the launched child completes, so this function
        // suspends until the plugs are shown; lansaTorJob holds that child.
        coroutineScope {
            lansaTorJob = launch { showPlugs() }
        }
    }

    /**
     * Toggles the clicked plug's favorite and republishes the overlay with its new state: Favorite
     * is deleted and NotFavorite is set, both in the WATCH_MORE context, and the state the
     * repository returns becomes the plug's new favoriteModel.
     */
    suspend fun handleFavoriteChange(
        plug: LansaTorPlugUiModel,
        state: PlayerUiState.Overlay.Credits.Stage2,
        onOverlayStateChanged: (PlayerUiState) -> Unit,
        index: Int,
    ) {
        val uiModel =
            when (plug.favoriteModel) {
                is FavoriteState.Favorite ->
                    favoriteRepository.deleteFavorite(
                        plug.favoriteModel as FavoriteState.Favorite,
                        FavoriteContext.WATCH_MORE,
                    )

                is FavoriteState.NotFavorite ->
                    favoriteRepository.setFavorite(
                        plug.favoriteModel as FavoriteState.NotFavorite,
                        FavoriteContext.WATCH_MORE,
                    )

                is FavoriteState.Error -> {
                    // An Error state shows the generic error message and leaves the plugs
                    // unchanged.
                    errorMessages.emit(R.string.erroroccurred)
                    return
                }

                is FavoriteState.NeedsLogin,
                is FavoriteState.NotInitialized,
                -> {
                    // These states leave the overlay as it is; a NeedsLogin click is already sent
                    // to requestLoginForFavorite by the handler in mapRecommendations.
                    return
                }
            }

        // Only a resulting Favorite state is tracked, so removals are not.
        if (uiModel is FavoriteState.Favorite) {
            lansaTorTracker.trackAddFavorite(plug, index)
        }

        // Rebuilds the list from state.plugs, swapping in a copy with the new favorite state for
        // every plug equal to the clicked one; for example, plugs [A, B, C] with B clicked become
        // [A, B', C].
        val updatedModels =
            persistentListOf<LansaTorPlugUiModel>().mutate { models ->
                for (item in state.plugs) {
                    models.add(if (plug == item) item.copy(favoriteModel = uiModel) else item)
                }
            }
        // When called from a plug click, the callback is the wrapper from listenForLansaTor, so
        // this new Stage2 also becomes shownPlugs.
        onOverlayStateChanged(PlayerUiState.Overlay.Credits.Stage2(updatedModels))
    }

    /**
     * Sends the device-code login navigation titled with the plug, then collects the active
     * profile; each new non-null profile, with repeats dropped, goes to FavoriteClickCollector
     * together with the plug and the overlay state.
     */
    suspend fun requestLoginForFavorite(
        plug: LansaTorPlugUiModel,
        state: PlayerUiState.Overlay.Credits.Stage2,
        onOverlayStateChanged: (PlayerUiState) -> Unit,
    ) {
        val dir = NavigatingToDeviceCodeLoginFrom.ContinueWatchingFavoriteButton
        lansaTorEvents.emit(
            NavigateToLogin(
                dir,
                DeviceCodeUiState.VelviBexWithCustomTitle(plug.title),
                true,
            ),
        )

        val anotherListener = FavoriteClickCollector(state, onOverlayStateChanged, this, plug)

        // collect does not return while the session flow keeps emitting, so this call stays
        // suspended until its coroutine is cancelled or the flow completes.
        profileProvider
            .sessionFlow
            .map { it?.activeProfile }
            .filterNotNull()
            .distinctUntilChanged()
            .collect(anotherListener)
    }

    suspend fun continueBinge(
        bingeInteraction: BingeInteraction,
        nextAsset: PlayerNavigationModelLegacy,
        onInteractionReached: () -> Unit,
        onPlayNext: (PlayerNavigationModelLegacy) -> Unit,
        onInteractionDismissed: () -> Unit,
        onOverlayStateChanged: (PlayerUiState) -> Unit,
    ) {
        var hasReachedInteraction = false
        playerFlowProvider
            .positionFlow()
            .filterNotNull()
            .first { position ->
                val isInside = bingeInteraction.contains(position)
                // Callbacks fire only on transitions: entering the window calls
                // onInteractionReached, leaving it (for example after a seek back) calls
                // onInteractionDismissed, and staying inside calls nothing. The check runs before
                // hasEnded on the same position, so the final position can still fire one.
                if (isInside != hasReachedInteraction) {
                    hasReachedInteraction = isInside
                    if (isInside) onInteractionReached() else onInteractionDismissed()
                }
                bingeInteraction.hasEnded(position)
            }

        coroutineScope {
            // bingeJob holds the job that runs onPlayNext; coroutineScope waits for it, so the
            // call returns after the next item is requested or the job is cancelled.
            bingeJob = launch { onPlayNext(nextAsset) }
        }
    }

    /**
     * Builds one plug for each recommendation that maps to a non-null model, each with a click
     * handler that routes either to login or to a favorite toggle.
     */
    suspend fun LansaTorDto.mapRecommendations(
        onFavoriteInteraction: () -> Unit,
        onOverlayStateChanged: (PlayerUiState) -> Unit,
    ): ImmutableList<LansaTorPlugUiModel> {
        // The profile is read once; without one, every plug starts in NeedsLogin.
        val profile = profileProvider.session.activeProfile
        return persistentListOf<LansaTorPlugUiModel>().mutate { models ->
            recommendations.forEachIndexed { index, rec ->
                val favourite = rec.links.favourite
                val favoriteModel =
                    if (profile != null) {
                        favoriteRepository.getFavorite(favourite.toLinkWithUserId(profile.profileId))
                    } else {
                        FavoriteState.NeedsLogin(favourite)
                    }

                rec
                    .map(favoriteModel) { plug ->
                        val state = shownPlugs ?: return@map
                        onFavoriteInteraction()
                        if (plug.favoriteModel is FavoriteState.NeedsLogin) {
                            requestLoginForFavorite(plug, state, onOverlayStateChanged)
                        } else {
                            // index counts positions in the dto's recommendations, so it can
                            // exceed the plug's place in the shown list when earlier entries were
                            // dropped.
                            handleFavoriteChange(plug, state, onOverlayStateChanged, index)
                        }
                    }?.let { models.add(it) }
            }
        }
    }
}
