/*
 * Sends a code 8 request with the mute argument and the controller's cached volume and mute state,
 * then completes the task with null at once.
 */
package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class VolumeCallback
implements X5.m_2 {
    public final boolean mute;
    public final CastDeviceController controller;

    public VolumeCallback(CastDeviceController castDeviceController, boolean mute) {
        this.controller = castDeviceController;
        this.mute = mute;
    }

    @Override
    public final void a(Object object, Object object2) {
        Z5.b_2 client = (S5.L_2)object;
        x6.i_2 completion = (x6.i_2)object2;
        S5.b_2 log = CastDeviceController.LOG;
        Context context = client.y;
        Parcelable.Creator<W5.c_2> creator = W5.c_2.CREATOR;
        W5.c_2 config = new W5.c_2(-1, -1, 0, true);
        com.google.android.gms.internal.cast.a_2 service = (S5.j_2)client.x();
        CastDeviceController castDeviceController = this.controller;
        // Volume and muted are read when the task runs, not when it is built, so they reflect
        // whatever StatusUpdateTask last stored. The parcel order is the mute argument as 1 or 0,
        // the volume, the cached muted as 1 or 0, then the callback.
        double d = castDeviceController.volume;
        int muted = castDeviceController.muted ? 1 : 0;
        W5.a_2 callback = new W5.a_2(config);
        Parcel parcel = service.a();
        int n = com.google.android.gms.internal.cast.V_2.a;
        parcel.writeInt(this.mute ? 1 : 0);
        parcel.writeDouble(d);
        parcel.writeInt(muted);
        com.google.android.gms.internal.cast.V_2.c(parcel, callback);
        service.t2(parcel, 8);
        completion.b(null);
    }
}
