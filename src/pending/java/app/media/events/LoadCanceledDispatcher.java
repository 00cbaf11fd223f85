package app.media.events;

import listeners.ListenerCollection;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

/**
 * Captures one load-canceled callback so it can be replayed to every registered listener; the
 * three fields are fixed at construction and passed unchanged on each delivery.
 */
public final class LoadCanceledDispatcher implements ListenerCollection.Event {
    public final PlaybackAnalyticsListener.EventContext listener;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadCanceledDispatcher(PlaybackAnalyticsListener.EventContext listener, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackAnalyticsListener) obj).onLoadCanceled(listener, loadEventInfo, mediaLoadData);
    }
}
