/*
 * Turns a playback item into player playback data: playable items fetch metadata through the API,
 * test streams are built locally, and other failures become null.
 */
package app.playback

import app.common.PlayableItem
import app.common.PlaybackItem
import app.common.TestStreamItem
import app.profile.data.getActiveProfile
import logger.Logger
import logging.ComposerCache
import metadata.StreamMetadata
import no.renrolor.tv.library.player.TestStreamPlaybackData
import no.renrolor.tv.library.player.repository.PlaybackRepositoryImpl
import java.util.concurrent.CancellationException

internal suspend fun PlaybackRepositoryImpl.getPlaybackInformationContinuation(
  playable: PlaybackItem,
  playedHistoryId: String?,
  forceRefresh: Boolean,
) =
  try {
    when (playable) {
      is PlayableItem -> {
        // The active profile may be absent, and then the age restriction and content group are
        // passed as null.
        val profile = profileProvider.currentProfiles().getActiveProfile()
        val playbackResponse =
          metadataApi.getPlaybackMetadata(
            playbackEndpoint = playable.link.href,
            playedHistoryId = playedHistoryId,
            includeApilView = true,
            includeEpisodeTranscodings = true,
            ageRestriction = profile?.ageRestriction,
            contentGroup = profile?.contentGroup?.value,
          )
        getNrkPlaybackData(playable, playbackResponse, forceRefresh)
      }
      is TestStreamItem -> {
        // Test streams make no network call and carry empty stream metadata.
        TestStreamPlaybackData(
          playable.link.href,
          playable.streamType,
          playable.seekTime,
          playable.isLive,
          StreamMetadata(null, null, emptyList()),
        )
      }
    }
  } catch (ex: CancellationException) {
    // Rethrown so that coroutine cancellation propagates instead of being logged and swallowed as
    // a failure.
    throw ex
  } catch (ex: Exception) {
    ComposerCache.logError("Unable to fetch playback information", "", ex, Logger)
    null
  }
