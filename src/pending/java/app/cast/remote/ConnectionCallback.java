package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.ApiMetadata;

/**
 * Which constructor is used decides the role. A controller and session id make it a request
 * callback; a request and listener make it a listener wrapper. Each method casts the fields for
 * one role only.
 */
public final class ConnectionCallback
implements com.google.android.gms.common.api.internal.RemoteCall,
com.google.android.gms.cast.internal.zzat {
    public final Object delegate;
    public final Object device;

    public ConnectionCallback(CastDeviceController castDeviceController, String sessionId) {
        this.delegate = castDeviceController;
        this.device = sessionId;
    }

    public ConnectionCallback(com.google.android.gms.cast.internal.zzar request, com.google.android.gms.cast.internal.zzat listener) {
        this.delegate = listener;
        this.device = request;
    }

    @Override
    public void accept(Object object, Object object2) {
        // Valid only for instances built from a controller and session id. An instance from the
        // other constructor fails these casts.
        CastDeviceController castDeviceController = (CastDeviceController)this.delegate;
        String sessionId = (String)this.device;
        com.google.android.gms.common.internal.BaseGmsClient client = (com.google.android.gms.cast.internal.zzy)object;
        com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)object2;
        com.google.android.gms.cast.internal.Logger log = CastDeviceController.LOG;
        com.google.android.gms.common.internal.Preconditions.checkState(castDeviceController.isConnected(), "Not connected to device");
        Context context = client.y;
        Parcelable.Creator<ComplianceOptions> creator = ComplianceOptions.CREATOR;
        ComplianceOptions config = new ComplianceOptions(-1, -1, 0, true);
        com.google.android.gms.internal.cast.a_2 service = (com.google.android.gms.cast.internal.zzah)client.x();
        ApiMetadata callback = new ApiMetadata(config);
        Parcel parcel = service.a();
        parcel.writeString(sessionId);
        com.google.android.gms.internal.cast.V_2.c(parcel, callback);
        service.t2(parcel, 5);
        // Only one stop may be pending. If one already exists, this completion fails with 2001 and
        // the earlier one is kept.
        synchronized (castDeviceController.stopLock) {
            if (castDeviceController.pendingStop == null) {
                castDeviceController.pendingStop = completion;
                return;
            }
            Status status = new Status(2001, null, null, null);
            completion.setException(status.y != null ? new ResolvableApiException(status) : new ApiException(status));
        }
    }

    @Override
    public void zzb(String name, long l, long l2, long l3) {
        com.google.android.gms.cast.internal.zzat listener = (com.google.android.gms.cast.internal.zzat)this.delegate;
        // A null listener drops the event without error.
        if (listener == null) return;
        {
            listener.zzb(name, l, l2, l3);
            return;
        }
    }

    @Override
    public void zza(String name, long l, int n, S5.p_2 info, long l2, long l3) {
        ((com.google.android.gms.cast.internal.zzar)this.device).g = null;
        com.google.android.gms.cast.internal.zzat listener = (com.google.android.gms.cast.internal.zzat)this.delegate;
        if (listener == null) return;
        {
            listener.zza(name, l, n, info, l2, l3);
            return;
        }
    }
}
