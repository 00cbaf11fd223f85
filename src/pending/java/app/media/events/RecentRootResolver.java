/*
 * Serves three callback roles, and what each role needs depends on what the single source object
 * holds. As a task continuation, it runs source as a TaskCallable. As a session task, it answers a
 * recent-root browse request from a system controller with a fixed root item, or with an error
 * when no resume handler exists. As a listener event, it passes source as the context to
 * onDrmSessionReleased.
 */
package app.media.events;

import android.os.SystemClock;

import callables.TaskCallable;
import futures.FutureUtils;
import listeners.ListenerCollection;
import media.MediaDetails;
import media.MediaEntry;
import media.RequestInfo;
import session.BrowseParams;
import session.LibraryOutcome;
import session.LibrarySessionHost;
import session.SessionCore;
import session.SessionHost;
import session.SessionStub;
import tasks.TaskContinuation;
import tasks.TaskHandle;

import java.util.Collections;
import java.util.List;

public final class RecentRootResolver implements ListenerCollection.Event, SessionStub.SessionTask, TaskContinuation {
    /**
     * The required runtime type differs per role: TaskCallable for then, BrowseParams for perform,
     * and an event context for invoke. A mismatch fails with ClassCastException.
     */
    public final Object source;

    public RecentRootResolver(Object source) {
        this.source = source;
    }

    @Override
    public Object then(TaskHandle request) {
        // The incoming request is ignored, and only the callable's result is returned.
        return (TaskHandle) ((TaskCallable) source).call();
    }

    @Override
    public Object perform(SessionHost session, SessionCore.ControllerDetails controlInfo, int requestId) {
        SessionHost host = (LibrarySessionHost) session;
        BrowseParams params = (BrowseParams) this.source;
        if (params != null) {
            // Recent-root requests get a fixed browsable root item
            if (params.recent && SessionHost.isSystemController(controlInfo)) {
                // Reached only for recent requests from a system controller. Without a resume
                // handler, the request ends with error code -6 instead.
                if (host.owner.resumeHandler != null) {
                    MediaEntry.ClippingConfig.Builder clippingBuilder = new MediaEntry.ClippingConfig.Builder();
                    com.google.common.collect.n_2 emptyMapping = com.google.common.collect.n_2.C;
                    com.google.common.collect.h_2.b_2 emptyCursor = com.google.common.collect.h_2.x;
                    com.google.common.collect.m_2 emptyImmutable = com.google.common.collect.m_2.A;
                    List emptyList = Collections.EMPTY_LIST;
                    MediaEntry.LiveConfig.Builder liveBuilder = new MediaEntry.LiveConfig.Builder();
                    RequestInfo requestInfo = RequestInfo.EMPTY;
                    MediaDetails.Builder detailsBuilder = new MediaDetails.Builder();
                    detailsBuilder.browsable = Boolean.TRUE;
                    detailsBuilder.playable = Boolean.FALSE;
                    MediaDetails details = new MediaDetails(detailsBuilder);
                    // The item uses the fixed recent-root id, default clipping and live settings,
                    // and empty request info.
                    MediaEntry rootItem = new MediaEntry("androidx.media3.session.recent.root",
                            new MediaEntry.ClippingSnapshot(clippingBuilder), null,
                            new MediaEntry.LiveConfig(liveBuilder), details, requestInfo);
                    LibraryOutcome.checkItem(rootItem);
                    // The outcome carries result code 0, the current elapsed-realtime timestamp
                    // and the original params alongside the root item.
                    return FutureUtils.completed(
                            new LibraryOutcome<>(0, SystemClock.elapsedRealtime(), params, null, rootItem, 2));
                }
                return FutureUtils.completed(LibraryOutcome.error(-6));
            }
        }
        host.resolveController(controlInfo);
        throw null;
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackAnalyticsListener) obj).onDrmSessionReleased((PlaybackAnalyticsListener.EventContext) source);
    }
}
