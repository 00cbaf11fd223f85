package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.ApiMetadata;

/**
 * Sends the mute flag with the controller's current volume and muted state, then completes with
 * null without waiting for a reply.
 */
public final class VolumeCallback
implements com.google.android.gms.common.api.internal.RemoteCall {
    public final boolean mute;
    public final CastDeviceController controller;

    public VolumeCallback(CastDeviceController castDeviceController, boolean mute) {
        this.controller = castDeviceController;
        this.mute = mute;
    }

    @Override
    public final void accept(Object object, Object object2) {
        com.google.android.gms.common.internal.BaseGmsClient client = (com.google.android.gms.cast.internal.zzy)object;
        com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)object2;
        com.google.android.gms.cast.internal.Logger log = CastDeviceController.LOG;
        Context context = client.y;
        Parcelable.Creator<ComplianceOptions> creator = ComplianceOptions.CREATOR;
        ComplianceOptions config = new ComplianceOptions(-1, -1, 0, true);
        com.google.android.gms.internal.cast.a_2 service = (com.google.android.gms.cast.internal.zzah)client.x();
        CastDeviceController castDeviceController = this.controller;
        double d = castDeviceController.volume;
        // Booleans are written as ints, 1 for true and 0 for false. The write order must stay
        // mute, volume, muted.
        int muted = castDeviceController.muted ? 1 : 0;
        ApiMetadata callback = new ApiMetadata(config);
        Parcel parcel = service.a();
        int n = com.google.android.gms.internal.cast.V_2.a;
        parcel.writeInt(this.mute ? 1 : 0);
        parcel.writeDouble(d);
        parcel.writeInt(muted);
        com.google.android.gms.internal.cast.V_2.c(parcel, callback);
        service.t2(parcel, 8);
        completion.setResult(null);
    }
}
