/*
 * Sets the playback position once per invocation. If the player reports a seek time, that time is
 * stored into the PlaybackItem held in playbackItemState. Otherwise, for non-channel content, the
 * view model seeks to the time taken from the navigation extras.
 */
package player.ui2;

import androidx.compose.runtime.MutableState;
import app.common.PlaybackItem;
import app.player.viewmodel.PlayerViewModel;
import epg.PlayerSeekTime;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel;
import player.ExoPlayerState;

public final class PlaybackStateUpdater implements Function0 {

    public final ExoPlayerState playerState;

    public final PlayerNavigationModel navigationModel;

    public final PlayerViewModel viewModel;

    public final MutableState playbackItemState;

    public PlaybackStateUpdater(ExoPlayerState playerState, PlayerNavigationModel navigationModel, PlayerViewModel viewModel, MutableState playbackItemState) {
        this.playerState = playerState;
        this.navigationModel = navigationModel;
        this.viewModel = viewModel;
        this.playbackItemState = playbackItemState;
    }

    @Override
    public final Object invoke() {
        // A null result here means the player has no seek time of its own, which triggers the
        // fallback below.
        PlayerSeekTime seekTime = this.playerState.player.getSeekTime();
        if (seekTime != null) {
            MutableState mutableState = this.playbackItemState;
            // Writes back the result of withSeekTime so that readers of the MutableState see the
            // update. The cast requires the state to hold a PlaybackItem.
            mutableState.setValue(((PlaybackItem) mutableState.getValue()).withSeekTime(seekTime));
        }
        // Channels are not seeked; other content jumps to the seek time from the navigation
        // extras only when the player did not report its own seek time above.
        if (seekTime == null && !this.navigationModel.isChannel()) {
            // getPlaybackExtras and its seekTime are dereferenced directly, so either being null
            // throws here.
            this.viewModel.seekTo(this.navigationModel.getPlaybackExtras().seekTime.getSeekMillis());
        }
        return Unit.INSTANCE;
    }
}
