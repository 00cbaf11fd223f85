/*
 * Completion listener that releases the MediaPlayer captured at construction, not the one passed
 * to onCompletion, once playback finishes.
 */
package app.common;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;

    public PlayerCompletionListener(MediaPlayer mediaPlayer) {
        this.player = mediaPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.player.release();
    }
}
