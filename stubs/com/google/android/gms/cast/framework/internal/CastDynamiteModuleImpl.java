// Stand-in for Google Play services' cast framework module ("com.google.android.gms.cast.framework.dynamite"), which
// play-services-cast-framework loads from Play services for the work behind CastContext, SessionManager and each
// Session; these machines have no Play services (ModuleDescriptor lets DynamiteModule load this copy). It does the
// module's part for the app's cast code: the route selector of the receiver application, the session manager with its
// listeners, its current session and the cast state. Only the members that the framework calls are here.
package com.google.android.gms.cast.framework.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import androidx.mediarouter.media.MediaRouteSelector;
import com.google.android.gms.cast.CastMediaControlIntent;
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

public class CastDynamiteModuleImpl extends Binder implements zzak {
    public CastDynamiteModuleImpl() {
        attachInterface(this, "com.google.android.gms.cast.framework.internal.ICastDynamiteModule");
    }

    @Override public IBinder asBinder() { return this; }

    /** The module's version, as Play services reports it. */
    @Override public int zze() { return 233700000; }

    /** newCastContextImpl */
    @Override public zzaj zzf(IObjectWrapper context, CastOptions options, zzam router, Map providers) {
        return new CastContextImpl(options);
    }

    /** newCastSessionImpl: the device connection is not served here. */
    @Override public com.google.android.gms.cast.framework.zzam zzg(CastOptions options, IObjectWrapper api, zzag session) {
        return null;
    }

    /** newReconnectionServiceImpl: no reconnection service. */
    @Override public zzat zzh(IObjectWrapper service, IObjectWrapper castContext, IObjectWrapper mediaManager) {
        return null;
    }

    /** newSessionImpl */
    @Override public zzaw zzi(String category, String sessionId, zzbe session) {
        return null;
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
        private String receiverApplicationId;
        final SessionManagerImpl sessionManager = new SessionManagerImpl();
        final DiscoveryManagerImpl discoveryManager = new DiscoveryManagerImpl();

        CastContextImpl(CastOptions options) {
            receiverApplicationId = options.getReceiverApplicationId();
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

    /** The discovery manager's module side. */
    static final class DiscoveryManagerImpl extends Binder implements zzaq {
        @Override public IBinder asBinder() { return this; }

        @Override public IObjectWrapper zze() { return ObjectWrapper.wrap(this); }
    }

    /** The SessionManager's module side: its listeners, current session and cast state. */
    static final class SessionManagerImpl extends Binder implements zzay {
        final List<zzao> castStateListeners = new ArrayList<>();
        final List<zzba> sessionListeners = new ArrayList<>();
        Object currentSession;
        int castState = CastState.NO_DEVICES_AVAILABLE;

        @Override public IBinder asBinder() { return this; }

        @Override public int zze() { return castState; }

        @Override public IObjectWrapper zzf() { return ObjectWrapper.wrap(currentSession); }

        @Override public IObjectWrapper zzg() { return ObjectWrapper.wrap(this); }

        @Override public void zzh(zzao listener) { castStateListeners.add(listener); }

        @Override public void zzi(zzba listener) { sessionListeners.add(listener); }

        /** endCurrentSession */
        @Override public void zzj(boolean stopCasting, boolean b) { }

        @Override public void zzk(zzao listener) { castStateListeners.remove(listener); }

        @Override public void zzl(zzba listener) { sessionListeners.remove(listener); }

        /** startSession from an intent's extras */
        @Override public void zzm(Bundle extras) { }
    }
}
