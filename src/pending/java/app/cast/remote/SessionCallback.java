package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.ApiMetadata;

/**
 * Sends the application id and session id, then parks the completion in the same pending-launch
 * slot that LaunchCallback uses.
 */
public final class SessionCallback
implements com.google.android.gms.common.api.internal.RemoteCall {
    public final CastDeviceController controller;
    public final String applicationId;
    public final String sessionId;

    public SessionCallback(CastDeviceController castDeviceController, String applicationId, String sessionId) {
        this.controller = castDeviceController;
        this.applicationId = applicationId;
        this.sessionId = sessionId;
    }

    @Override
    public final void accept(Object object, Object object2) {
        com.google.android.gms.common.internal.BaseGmsClient client = (com.google.android.gms.cast.internal.zzy)object;
        com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)object2;
        com.google.android.gms.cast.internal.Logger log = CastDeviceController.LOG;
        CastDeviceController castDeviceController = this.controller;
        com.google.android.gms.common.internal.Preconditions.checkState(castDeviceController.isConnected(), "Not connected to device");
        Context context = client.y;
        Parcelable.Creator<ComplianceOptions> creator = ComplianceOptions.CREATOR;
        ComplianceOptions config = new ComplianceOptions(-1, -1, 0, true);
        com.google.android.gms.internal.cast.a_2 service = (com.google.android.gms.cast.internal.zzah)client.x();
        ApiMetadata callback = new ApiMetadata(config);
        Parcel parcel = service.a();
        parcel.writeString(this.applicationId);
        parcel.writeString(this.sessionId);
        int n = com.google.android.gms.internal.cast.V_2.a;
        // A fixed 0 follows the two strings and must stay between them and the callback.
        parcel.writeInt(0);
        com.google.android.gms.internal.cast.V_2.c(parcel, callback);
        service.t2(parcel, 14);
        // Because pendingLaunch is shared with LaunchCallback, a launch and this request never
        // both stay pending; the older one fails with 2477.
        synchronized (castDeviceController.launchLock) {
            if (castDeviceController.pendingLaunch != null) {
                castDeviceController.failPending(2477);
            }
            castDeviceController.pendingLaunch = completion;
        }
    }
}
