/*
 * Fetches playback information for the chosen clip, starts it on the player, then marks the active
 * profile as selected in profile storage.
 */
package branotec

import app.common.Playable
import app.player2.PlayerCommands
import no.renrolor.tv.library.player.PlaybackData
import app.playback.PlaybackSource
import app.profile.data.activeProfile
import branotec.BranoTecViewModel.ClipsVideo

suspend fun startBranoTec(
    playbackSource: PlaybackSource,
    clipsVideo: ClipsVideo,
    playerController: PlayerCommands,
    viewModel: BranoTecViewModel,
) {
    val videoPlaybackInformation =
        playbackSource.getPlaybackInformation(
            Playable(clipsVideo.playable.id, clipsVideo.playable.link, clipsVideo.playable.streamType),
            "branoTec",
            true,
        )

    val playbackItem = videoPlaybackInformation

    // Without playback information the state becomes Error and the player is never called.
    if (playbackItem == null) {
        viewModel.stateFlow.value = BranoTecViewModel.ViewState.Error
        return
    }
    playerController.setPlaybackSpeed(1f)
    playerController.setStream(playbackItem as PlaybackData)

    // PlayVideo is set only after the stream has been handed to the player.
    viewModel.stateFlow.value = BranoTecViewModel.ViewState.PlayVideo

    val activeProfile = viewModel.profileProvider.session.activeProfile

    // The profile is read again here, and if it has become null, selection is skipped.
    if (activeProfile != null) {
        viewModel.userProfilesStorage.selectProfile(activeProfile.profileId)
    }
}
