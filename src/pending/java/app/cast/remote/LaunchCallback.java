package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.ApiMetadata;

/**
 * Sends a launch request for the application id with the given options, then records the
 * completion as the pending launch.
 */
public final class LaunchCallback
implements com.google.android.gms.common.api.internal.RemoteCall {
    public final CastDeviceController controller;
    public final String applicationId;
    public final LaunchOptions launchOptions;

    public LaunchCallback(CastDeviceController castDeviceController, String applicationId, LaunchOptions launchOptions) {
        this.controller = castDeviceController;
        this.applicationId = applicationId;
        this.launchOptions = launchOptions;
    }

    @Override
    public final void accept(Object object, Object object2) {
        com.google.android.gms.common.internal.BaseGmsClient client = (com.google.android.gms.cast.internal.zzy)object;
        com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)object2;
        com.google.android.gms.cast.internal.Logger log = CastDeviceController.LOG;
        CastDeviceController castDeviceController = this.controller;
        // Fails before any remote call when the controller reports no connection.
        com.google.android.gms.common.internal.Preconditions.checkState(castDeviceController.isConnected(), "Not connected to device");
        Context context = client.y;
        Parcelable.Creator<ComplianceOptions> creator = ComplianceOptions.CREATOR;
        ComplianceOptions config = new ComplianceOptions(-1, -1, 0, true);
        com.google.android.gms.internal.cast.a_2 service = (com.google.android.gms.cast.internal.zzah)client.x();
        ApiMetadata callback = new ApiMetadata(config);
        Parcel parcel = service.a();
        parcel.writeString(this.applicationId);
        com.google.android.gms.internal.cast.V_2.c(parcel, this.launchOptions);
        com.google.android.gms.internal.cast.V_2.c(parcel, callback);
        service.t2(parcel, 13);
        // Only one launch may be pending. An earlier one is failed with 2477 before this
        // completion replaces it, under the lock guarding that field.
        synchronized (castDeviceController.launchLock) {
            if (castDeviceController.pendingLaunch != null) {
                castDeviceController.failPending(2477);
            }
            castDeviceController.pendingLaunch = completion;
        }
    }
}
