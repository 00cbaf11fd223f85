// Stand-in for Google Play services' cast framework module ("com.google.android.gms.cast.framework.dynamite"), which
// play-services-cast-framework loads from Play services for the work behind CastContext, SessionManager and each
// Session; these machines have no Play services (ModuleDescriptor lets DynamiteModule load this copy). It does the
// module's part for the app's cast code: the route selector of the receiver application, the session manager with its
// listeners, its current session and the cast state, the cast devices' routes (CastReceiverStandIn's, through
// ReceiverRouteProvider), and the session that a chosen route starts: the framework's CastSession connects its cast
// client to the device, the module has it launch the receiver application and reports the session's events to the
// session manager's listeners. Only the members that the framework calls are here.
package com.google.android.gms.cast.framework.internal;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.zzbc;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.zzae;
import com.google.android.gms.cast.framework.zzag;
import com.google.android.gms.cast.framework.zzaj;
import com.google.android.gms.cast.framework.zzao;
import com.google.android.gms.cast.framework.zzaq;
import com.google.android.gms.cast.framework.zzat;
import com.google.android.gms.cast.framework.zzaw;
import com.google.android.gms.cast.framework.zzay;
import com.google.android.gms.cast.framework.zzba;
import com.google.android.gms.cast.framework.zzbe;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.cast.zzak;
import com.google.android.gms.internal.cast.zzam;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class CastDynamiteModuleImpl extends Binder implements zzak {
    static CastContextImpl castContext;
    /** The module sides of the session being made (the framework makes them in its constructor). */
    static SessionImpl session;
    static CastSessionImpl castSession;

    public CastDynamiteModuleImpl() {
        attachInterface(this, "com.google.android.gms.cast.framework.internal.ICastDynamiteModule");
    }

    @Override public IBinder asBinder() { return this; }

    /** The module's version, as Play services reports it. */
    @Override public int zze() { return 233700000; }

    /** newCastContextImpl */
    @Override public zzaj zzf(IObjectWrapper context, CastOptions options, zzam router, Map providers) {
        castContext = new CastContextImpl((Context) ObjectWrapper.unwrap(context), options, providers);
        return castContext;
    }

    /** newCastSessionImpl: the module's side of a CastSession's device connection. */
    @Override public com.google.android.gms.cast.framework.zzam zzg(CastOptions options, IObjectWrapper api, zzag session) {
        castSession = new CastSessionImpl(options, session);
        return castSession;
    }

    /** newReconnectionServiceImpl: no reconnection service. */
    @Override public zzat zzh(IObjectWrapper service, IObjectWrapper castContext, IObjectWrapper mediaManager) {
        return null;
    }

    /** newSessionImpl: the module's side of a session. */
    @Override public zzaw zzi(String category, String sessionId, zzbe session) {
        this.session = new SessionImpl(category, sessionId, session);
        return this.session;
    }

    /** newFetchBitmapTaskImpl: images are not fetched by the module. */
    @Override public com.google.android.gms.cast.framework.media.internal.zzh zzj(IObjectWrapper task,
            com.google.android.gms.cast.framework.media.internal.zzj callback, int width, int height, boolean b,
            long maxSize, int i, int j, int k) {
        return null;
    }

    @Override public com.google.android.gms.cast.framework.media.internal.zzh zzk(IObjectWrapper context,
            IObjectWrapper task, com.google.android.gms.cast.framework.media.internal.zzj callback, int width,
            int height, boolean b, long maxSize, int i, int j, int k) {
        return null;
    }

    /** The CastContext's module side: its route selector, session manager and discovery manager. */
    static final class CastContextImpl extends Binder implements zzaj {
        String receiverApplicationId;
        final CastOptions options;
        final SessionManagerImpl sessionManager;
        final DiscoveryManagerImpl discoveryManager = new DiscoveryManagerImpl();

        CastContextImpl(Context context, CastOptions options, Map providers) {
            this.options = options;
            receiverApplicationId = options.getReceiverApplicationId();
            sessionManager = new SessionManagerImpl(providers);
            // The devices' routes, and a route chosen (the cast button's dialog) starts a session on its device.
            new Handler(Looper.getMainLooper()).post(() -> {
                MediaRouter router = MediaRouter.getInstance(context);
                router.addProvider(new ReceiverRouteProvider(context));
                router.addCallback(MediaRouteSelector.fromBundle(zze()), new MediaRouter.Callback() {
                    @Override public void onRouteSelected(MediaRouter r, MediaRouter.RouteInfo route) {
                        if (CastDevice.getFromBundle(route.getExtras()) != null) sessionManager.start(route.getExtras());
                    }

                    @Override public void onRouteUnselected(MediaRouter r, MediaRouter.RouteInfo route) {
                        sessionManager.zzj(true, false);
                    }
                }, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
            });
        }

        @Override public IBinder asBinder() { return this; }

        /** The merged route selector: the routes of devices that run the receiver application. */
        @Override public Bundle zze() {
            return new MediaRouteSelector.Builder()
                    .addControlCategory(CastMediaControlIntent.categoryForCast(receiverApplicationId))
                    .build().asBundle();
        }

        @Override public zzaq zzf() { return discoveryManager; }

        @Override public zzay zzg() { return sessionManager; }

        /** The app's visibility listener: nothing here depends on it. */
        @Override public void zzh(zzae listener) { }

        /** setReceiverApplicationId */
        @Override public void zzi(String applicationId, Map providers) { receiverApplicationId = applicationId; }
    }

    static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 2, DISCONNECTING = 3, SUSPENDED = 4;

    interface Call { void run() throws RemoteException; }

    static void call(Call call) {
        try { call.run(); } catch (RemoteException e) { throw new IllegalStateException(e); }
    }

    /** A session's module side: its state, and the events that the framework's session reports. */
    static final class SessionImpl extends Binder implements zzaw {
        final String category, sessionId;
        final zzbe callbacks;
        CastSessionImpl cast;
        int state = DISCONNECTED;

        SessionImpl(String category, String sessionId, zzbe callbacks) {
            this.category = category;
            this.sessionId = sessionId;
            this.callbacks = callbacks;
        }

        SessionManagerImpl manager() { return castContext.sessionManager; }

        IObjectWrapper wrapped() { return ObjectWrapper.wrap(manager().currentSession); }

        void ended(int error) {
            SessionManagerImpl m = manager();
            IObjectWrapper s = wrapped();
            state = DISCONNECTED;
            m.current = null;
            m.currentSession = null;
            m.notify(l -> call(() -> l.zzc(s, error)));
            m.setCastState(CastState.NOT_CONNECTED);
        }

        @Override public IBinder asBinder() { return this; }
        @Override public int zze() { return 0; }
        @Override public int zzf() { return 0; }
        @Override public IObjectWrapper zzg() { return ObjectWrapper.wrap(this); }
        @Override public String zzh() { return category; }
        @Override public String zzi() { return sessionId; }
        /** notifyFailedToResumeSession */
        @Override public void zzj(int error) { IObjectWrapper s = wrapped(); state = DISCONNECTED; manager().notify(l -> call(() -> l.zze(s, error))); }
        /** notifyFailedToStartSession */
        @Override public void zzk(int error) {
            IObjectWrapper s = wrapped();
            state = DISCONNECTED;
            manager().current = null;
            manager().currentSession = null;
            manager().notify(l -> call(() -> l.zzh(s, error)));
            manager().setCastState(CastState.NOT_CONNECTED);
        }
        /** notifySessionEnded */
        @Override public void zzl(int error) { if (state != DISCONNECTED) ended(error); }
        /** notifySessionResumed */
        @Override public void zzm(boolean wasSuspended) { state = CONNECTED; IObjectWrapper s = wrapped(); manager().notify(l -> call(() -> l.zzf(s, wasSuspended))); }
        /** notifySessionStarted */
        @Override public void zzn(String id) {
            if (state == CONNECTED) return;
            state = CONNECTED;
            IObjectWrapper s = wrapped();
            manager().notify(l -> call(() -> l.zzi(s, id)));
            manager().setCastState(CastState.CONNECTED);
        }
        /** notifySessionSuspended */
        @Override public void zzo(int reason) { state = SUSPENDED; IObjectWrapper s = wrapped(); manager().notify(l -> call(() -> l.zzk(s, reason))); }
        @Override public boolean zzp() { return state == CONNECTED; }
        @Override public boolean zzq() { return state == CONNECTING; }
        @Override public boolean zzr() { return state == DISCONNECTED; }
        @Override public boolean zzs() { return state == DISCONNECTING; }
        @Override public boolean zzt() { return false; }
        @Override public boolean zzu() { return state == SUSPENDED; }
    }

    /**
     * A CastSession's module side: once its cast client has connected to the device, the receiver application is
     * launched (through the session's own launch call); its connection makes the session started.
     */
    static final class CastSessionImpl extends Binder implements com.google.android.gms.cast.framework.zzam {
        final CastOptions options;
        final zzag session;

        CastSessionImpl(CastOptions options, zzag session) {
            this.options = options;
            this.session = session;
        }

        SessionImpl impl() { return castContext.sessionManager.current; }

        @Override public IBinder asBinder() { return this; }
        /** onDisconnected */
        @Override public void zze(boolean b, int reason) { if (impl() != null) impl().ended(reason); }
        /** onApplicationConnectionSuccess */
        @Override public void zzf(ApplicationMetadata metadata, String status, String sessionId, boolean launched) {
            if (impl() != null) impl().zzn(sessionId);
        }
        /** onApplicationConnectionFailure */
        @Override public void zzg(int error) { if (impl() != null) impl().zzk(error); }
        /** onConnected: the receiver application is launched (or joined). */
        @Override public void zzh(Bundle hint) {
            call(() -> session.zzd(castContext.receiverApplicationId, options.getLaunchOptions()));
        }
        /** onConnectionFailed */
        @Override public void zzi(ConnectionResult result) { if (impl() != null) impl().zzk(result.getErrorCode()); }
        /** onConnectionSuspended */
        @Override public void zzj(int cause) { if (impl() != null) impl().zzo(cause); }
    }

    /** The discovery manager's module side. */
    static final class DiscoveryManagerImpl extends Binder implements zzaq {
        @Override public IBinder asBinder() { return this; }

        @Override public IObjectWrapper zze() { return ObjectWrapper.wrap(this); }
    }

    /** The SessionManager's module side: its listeners, current session and cast state. */
    static final class SessionManagerImpl extends Binder implements zzay {
        final List<zzao> castStateListeners = new ArrayList<>();
        final List<zzba> sessionListeners = new ArrayList<>();
        final Map providers;
        Session currentSession;
        SessionImpl current;
        int castState = CastState.NOT_CONNECTED;

        SessionManagerImpl(Map providers) {
            this.providers = providers;
        }

        /** A session on the device of [routeExtras], made by the provider of the receiver's category. */
        void start(Bundle routeExtras) {
            if (current != null) zzj(false, false);
            String category = CastMediaControlIntent.categoryForCast(castContext.receiverApplicationId);
            Object provider = providers.containsKey(category) ? providers.get(category) : providers.values().iterator().next();
            try {
                // The provider's session gives the module's side; that gives the app's Session.
                current = (SessionImpl) ObjectWrapper.unwrap(((zzbc) provider).zzb(UUID.randomUUID().toString()));
                currentSession = (Session) ObjectWrapper.unwrap(current.callbacks.zzc());
                current.cast = castSession;
                current.state = CONNECTING;
                setCastState(CastState.CONNECTING);
                for (zzba l : new ArrayList<>(sessionListeners)) l.zzj(ObjectWrapper.wrap(currentSession));
                current.callbacks.zzf(routeExtras);
                current.callbacks.zzh(routeExtras);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }

        void setCastState(int state) {
            castState = state;
            for (zzao l : new ArrayList<>(castStateListeners)) {
                try { l.zzc(state); } catch (RemoteException ignored) { }
            }
        }

        void notify(Consumer<zzba> event) {
            for (zzba l : new ArrayList<>(sessionListeners)) event.accept(l);
        }

        @Override public IBinder asBinder() { return this; }

        @Override public int zze() { return castState; }

        @Override public IObjectWrapper zzf() { return ObjectWrapper.wrap(currentSession); }

        @Override public IObjectWrapper zzg() { return ObjectWrapper.wrap(this); }

        @Override public void zzh(zzao listener) { castStateListeners.add(listener); }

        @Override public void zzi(zzba listener) { sessionListeners.add(listener); }

        /** endCurrentSession */
        @Override public void zzj(boolean stopCasting, boolean b) {
            if (current == null) return;
            SessionImpl ending = current;
            ending.state = DISCONNECTING;
            notify(l -> call(() -> l.zzd(ObjectWrapper.wrap(currentSession))));
            call(() -> ending.callbacks.zzd(stopCasting));
            ending.ended(0);
        }

        @Override public void zzk(zzao listener) { castStateListeners.remove(listener); }

        @Override public void zzl(zzba listener) { sessionListeners.remove(listener); }

        /** startSession from an intent's extras */
        @Override public void zzm(Bundle extras) { }
    }
}
