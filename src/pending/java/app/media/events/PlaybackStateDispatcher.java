/*
 * Defers one playback-state report. run hands the stored event to the owner's playback session, so
 * the report happens on whichever thread runs this Runnable.
 */
package app.media.events;

import android.media.metrics.PlaybackStateEvent;

public final class PlaybackStateDispatcher implements Runnable {
    public final PlaybackStateEvent playbackEvent;
    public final BannerView owner;

    public PlaybackStateDispatcher(BannerView owner, PlaybackStateEvent playbackEvent) {
        this.owner = owner;
        this.playbackEvent = playbackEvent;
    }

    @Override
    public final void run() {
        PlaybackStateEvent event = this.playbackEvent;
        owner.playbackSession.reportPlaybackStateEvent(event);
    }
}
