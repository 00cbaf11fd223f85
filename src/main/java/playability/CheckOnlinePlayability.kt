/*
 * Checks whether a program can be played and publishes the result to the view model's playability
 * state. It first waits briefly for a logged-in session and refreshes identities once. Then it
 * fetches metadata on the IO dispatcher and builds either a watch-from-beginning overlay or the
 * player model marked as checked. The mapped UI model then picks a playable or non-playable state.
 */
package playability

import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.WatchFromBeginningOverlayNavigationModelLegacy
import app.navigation.legacy.withSeekTime
import app.profile.data.SessionState
import app.profile.data.isLoggedIn
import epg.PlayerSeekTime.NormalSeekTime
import java.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun PlayabilityOverlayViewModel.checkOnlinePlayability(
    state: PlayerNavigationModelLegacy,
    playerHasStartedDelegate: Boolean,
) {
    // The flag is cleared before waiting, so a retry waits for a LoggedIn session at most once and
    // for up to ten seconds. A timeout returns null and the check goes on.
    if (isRetryPending) {
        isRetryPending = false
        withTimeoutOrNull(10.seconds) {
            profileProvider.sessionFlow
                .filterIsInstance<SessionState.LoggedIn>()
                .first()
        }
    }

    if (isLoading) {
        // Give the session a short time to become logged in before loading profiles
        if (!profileProvider.session.isLoggedIn) {
            // If no login arrives within five seconds, identities are still refreshed below.
            withTimeoutOrNull(5.seconds) {
                profileProvider.sessionFlow.first { it is SessionState.LoggedIn }
            }
        }

        profileActions.loginService.refreshIdentities()

        // Cleared so later calls skip the login wait and the identity refresh.
        isLoading = false
    }

    val playabilityAnalyticsInfo = withContext(Dispatchers.IO) {
        playabilityOverlayRepository.getMetadata(destination = state.metadataHalLink)
    }

    val stateWithPlayabilityHasRun = state.copy(
        playbackExtras = state.playbackExtras.copy(
            playabilityCheckHasPassed = true,
        ),
    )

    // Holds either the overlay model or the checked player state. The elvis also catches the null
    // from the else branch, so the fallback covers both a missing live availability and a disabled
    // overlay.
    val playabilityErrors =
        playabilityAnalyticsInfo.availability
            ?.live
            ?.let { live ->
                val from = live.transmissionInterval?.from
                    ?.takeIf { live.isOngoing && live.type == "transmission" }

                // The overlay appears only for an ongoing live item of type "transmission" with a
                // start time. Duration.parse expects ISO-8601, so "PT1H30M" gives 90 minutes, and
                // malformed text throws.
                if (appHelper.isWatchFromBeginningEnabled() && from != null) {
                    WatchFromBeginningOverlayNavigationModelLegacy(
                        programTitle = playabilityAnalyticsInfo.preplay?.titles?.title ?: "",
                        programStart = from.toInstant(),
                        programDuration = Duration.parse(playabilityAnalyticsInfo.duration),
                        watchLivePlayerNavigationModel = stateWithPlayabilityHasRun.withSeekTime(seekTime = null),
                        fromBeginningPlayerNavigationModel = stateWithPlayabilityHasRun.withSeekTime(
                            seekTime = NormalSeekTime(1),
                        ),
                        imageUrl = playabilityAnalyticsInfo.preplay?.poster?.images?.map { image -> image.toImage() }
                            ?: emptyList(),
                        useLiveProgressColor = true,
                    )
                } else {
                    null
                }
            } ?: stateWithPlayabilityHasRun

    val playabilityUi = mapper.toUiModel(restApiResponse = playabilityAnalyticsInfo)

    playabilityJob?.cancel()

    when (playabilityUi.playable) {
        // A program available only in the future is handled the same way as one with no playable
        // program.
        Playable.NO_PLAYABLE_PROGRAM,
        Playable.AVAILABLE_IN_FUTURE,
        -> playabilityState.value =
            PlayabilityState.NonPlayable(playabilityOverlay = playabilityUi)

        Playable.PLAYABLE ->
            playabilityState.value =
                PlayabilityState.Playable(
                    navigationModel = playabilityErrors,
                    hasPreviousPlaybackError = playerHasStartedDelegate,
                )
    }
}
