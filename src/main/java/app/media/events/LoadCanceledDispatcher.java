/*
 * Wraps one load-cancellation report so that a media3 ListenerSet can deliver it to each
 * registered listener. The constructor captures the event time, load details and media data, and
 * invoke passes all three unchanged to onLoadCanceled.
 */
package app.media.events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class LoadCanceledDispatcher implements ListenerSet.Event {
    public final androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadCanceledDispatcher(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    /**
     * Each listener is cast to AnalyticsListener, so a listener of any other type raises
     * ClassCastException here.
     */
    @Override
    public final void invoke(Object analyticsListener) {
        ((androidx.media3.exoplayer.analytics.AnalyticsListener) analyticsListener).onLoadCanceled(eventTime, loadEventInfo, mediaLoadData);
    }
}
