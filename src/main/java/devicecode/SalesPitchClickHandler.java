/*
 * Click handler for the sales pitch play control: it drives the player when one exists, else flips
 * local state, then records a play or pause analytics event based on playPauseState.
 */
package devicecode;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import app.analytics.login.ProfileTracker;

import player.ExoPlayerState;

import kotlin.Unit;

public final class SalesPitchClickHandler implements Function0 {
    public final MutableState pitchStarted;

    public SalesPitchClickHandler(ExoPlayerState exoPlayerState, MutableState mutableState, ProfileTracker profileTracker, MutableState mutableState2, MutableState mutableState3) {
        this.playerState = exoPlayerState;
        this.isPlaying = mutableState;
        this.profileTracker = profileTracker;
        this.pitchStarted = mutableState2;
        this.playPauseState = mutableState3;
    }

    @Override
    public final Object invoke() {
        ExoPlayerState exoPlayerState = this.playerState;
        // Without a player, the pitch is marked started and playPauseState is toggled, for example
        // false becomes true.
        if (exoPlayerState == null) {
            this.pitchStarted.setValue(Boolean.TRUE);
            MutableState mutableState = this.playPauseState;
            mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
        }
        // When isPlaying is true the player restarts from position 0 and is asked to play;
        // otherwise it only toggles play and pause.
        if (((Boolean) this.isPlaying.getValue()).booleanValue()) {
            if (exoPlayerState != null) {
                exoPlayerState.seekTo(0L);
            }
            if (exoPlayerState != null) {
                exoPlayerState.onPlayRequested(true);
            }
        } else if (exoPlayerState != null) {
            exoPlayerState.togglePlayPause();
        }
        // playPauseState is read after the toggle above, so with no player and a prior false it
        // reads true and play-clicked is sent; with a player this method leaves it unchanged.
        boolean booleanValue = ((Boolean) this.playPauseState.getValue()).booleanValue();
        ProfileTracker profileTracker = this.profileTracker;
        if (booleanValue) {
            profileTracker.getClass();
            // Both optional trackEvent values (label and value) are passed as null.
            profileTracker.trackEvent("sales-pitch-child-profile", "play-clicked", null, null);
        } else {
            profileTracker.getClass();
            profileTracker.trackEvent("sales-pitch-child-profile", "pause-clicked", null, null);
        }
        return Unit.INSTANCE;
    }

    public final ExoPlayerState playerState;
    public final MutableState isPlaying;
    public final ProfileTracker profileTracker;
    public final MutableState playPauseState;
}
