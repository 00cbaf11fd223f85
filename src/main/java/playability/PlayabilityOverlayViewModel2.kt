/*
 * Loads playback metadata for a navigation link and publishes whether the program can be played,
 * through a state flow that starts at null. checkOnlinePlayability starts a 700 ms timer that
 * posts an Empty state. It also starts a job that may wait up to 10 seconds for login, may refresh
 * through the login navigator, then fetches metadata on the IO dispatcher and maps it. The timer
 * is cancelled once mapping finishes. Each call cancels both earlier jobs, so a newer request
 * supersedes older ones, while the retry hook and the two pending flags carry state from one call
 * to the next.
 */
package playability

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.launchInLifecycleWithDispatcher
import app.profile.data.LoginNavigator
import app.profile.data.ProfileStore
import app.profile.data.SessionState
import app.profile.data.isLoggedIn
import epg.PlayerSeekTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import no.renrolor.tv.core.common.navigation.model.DurationWrapper
import no.renrolor.tv.core.common.navigation.model.InstantWrapper
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel
import no.renrolor.tv.library.player.PlaybackMetadataDto
import java.time.Duration
import kotlin.time.Duration.Companion.seconds

abstract class PlayabilityOverlayViewModel2<T>(
    private val playbackRepository: PlayabilityOverlayRepository,
    private val uiStateMapper: PosterUiMapper,
    private val networkChecker: LoginNavigator,
    private val playbackEvents: ProfileStore,
): ViewModel() {

    private var onlineCheckJob: Job? = null
    private var overlayJob: Job? = null
    /**
     * Set by retryAction when no session is logged in. The next run consumes it once and then
     * waits for login.
     */
    private var initialCheckPending = false
    /**
     * Requests one login-navigator refresh on the next run. It is cleared only if a session is
     * logged in at that point, otherwise it stays set for a later call.
     */
    internal var onlineCheckPending = false

    /**
     * Passed as the retry hook; marks the next run to wait for login when no session is logged in
     * at retry time.
     */
    private val retryAction = { _: Throwable ->
        initialCheckPending = playbackEvents.session.isLoggedIn.not()
    }

    /**
     * Stays null until the first timer or result; afterwards it holds Empty, NonPlayable or
     * Playable.
     */
    private val mutableUiState = MutableStateFlow<Playability<T>?>(null)
    val uiStateFlow = mutableUiState.asStateFlow()


    fun checkOnlinePlayability(
        metadataLink: PlayerNavigationModel,
        mapper: (PlaybackMetadataDto) -> T
    ) {
        // emit the empty state if the check takes longer than 700 ms
        onlineCheckJob?.cancel()
        // Empty appears only if fetching and mapping take more than 700 ms; the cancel after
        // mapping stops this otherwise.
        onlineCheckJob = viewModelScope.launch {
            delay(700)
            mutableUiState.value = Playability.Empty()
        }

        overlayJob?.cancel()
        overlayJob = launchInLifecycleWithDispatcher(retryAction) {

            if (initialCheckPending) {
                initialCheckPending = false
                // After 10 seconds this returns null and the run goes on without a login.
                withTimeoutOrNull(10.seconds) {
                    playbackEvents.sessionFlow
                        .filterIsInstance<SessionState.LoggedIn>()
                        .first()
                }
            }

            if (onlineCheckPending && playbackEvents.session.isLoggedIn) {
                onlineCheckPending = false
                networkChecker.refresh()
            }

            val metadataDto = withContext(Dispatchers.IO) {
                playbackRepository.getMetadata(
                    destination = metadataLink.metadataHalLink
                )
            }
            val uiState = uiStateMapper.toUiModel(metadataDto)

            // Cancelled before publishing, so a late timer cannot overwrite the real result with
            // Empty.
            onlineCheckJob?.cancel()

            // Only PLAYABLE calls the caller's mapper; the other two publish the UI model itself
            // as NonPlayable.
            when (uiState.playable) {
                Playable.NO_PLAYABLE_PROGRAM,
                Playable.AVAILABLE_IN_FUTURE -> {
                    mutableUiState.value = Playability.NonPlayable(uiState)
                }
                Playable.PLAYABLE -> {
                    val navigationModel = mapper(metadataDto)
                    mutableUiState.value = Playability.Playable(navigationModel)
                }
            }
        }
    }


    companion object {
        // Watch-from-beginning model for an ongoing live transmission, otherwise null.
        fun buildOverlayState(
            dto: PlaybackMetadataDto,
            model: PlayerNavigationModel
        ): WatchFromBeginningNavigationModel? {
            // Each missing or non-matching piece returns null. For example, an ongoing
            // transmission whose interval has no start yields null.
            val availabilityDto = dto.availability ?: return null
            val liveDto = availabilityDto.live ?: return null
            if (!liveDto.isOngoing) return null
            if (liveDto.type != "transmission") return null
            val interval = liveDto.transmissionInterval ?: return null
            val start = interval.from ?: return null
            // The live variant clears the seek time and the from-beginning variant seeks with
            // NormalSeekTime(1). Duration.parse expects ISO-8601 text such as PT1H30M and throws
            // on anything else.
            return WatchFromBeginningNavigationModel(
                programTitle = dto.preplay?.titles?.title.orEmpty(),
                programStart = InstantWrapper(start.toInstant()),
                programDuration = DurationWrapper(Duration.parse(dto.duration)),
                watchLivePlayerNavigationModel = model.withSeekTime(null),
                fromBeginningPlayerNavigationModel = model.withSeekTime(PlayerSeekTime.NormalSeekTime(1)),
                imageUrl = dto.preplay?.poster?.images?.map { it.toImage() }.orEmpty(),
                true,
            )
        }
    }
}
