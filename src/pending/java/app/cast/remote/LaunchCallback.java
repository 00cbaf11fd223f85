/*
 * Sends a launch request with an application id and its LaunchOptions under code 13, written in
 * that order before the callback. The completion is not finished here but kept as the controller's
 * pending launch.
 */
package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class LaunchCallback
implements X5.m_2 {
    public final CastDeviceController controller;
    public final String applicationId;
    public final LaunchOptions launchOptions;

    public LaunchCallback(CastDeviceController castDeviceController, String applicationId, LaunchOptions launchOptions) {
        this.controller = castDeviceController;
        this.applicationId = applicationId;
        this.launchOptions = launchOptions;
    }

    @Override
    public final void a(Object object, Object object2) {
        Z5.b_2 client = (S5.L_2)object;
        x6.i_2 completion = (x6.i_2)object2;
        S5.b_2 log = CastDeviceController.LOG;
        CastDeviceController castDeviceController = this.controller;
        Z5.l_2.j("Not connected to device", castDeviceController.isConnected());
        Context context = client.y;
        Parcelable.Creator<W5.c_2> creator = W5.c_2.CREATOR;
        W5.c_2 config = new W5.c_2(-1, -1, 0, true);
        com.google.android.gms.internal.cast.a_2 service = (S5.j_2)client.x();
        W5.a_2 callback = new W5.a_2(config);
        Parcel parcel = service.a();
        parcel.writeString(this.applicationId);
        com.google.android.gms.internal.cast.V_2.c(parcel, this.launchOptions);
        com.google.android.gms.internal.cast.V_2.c(parcel, callback);
        service.t2(parcel, 13);
        // Only one launch can be pending. An existing one is passed through failPending(2477) and
        // then overwritten, so the newest call always holds the slot. SessionCallback shares this
        // lock and slot.
        synchronized (castDeviceController.launchLock) {
            if (castDeviceController.pendingLaunch != null) {
                castDeviceController.failPending(2477);
            }
            castDeviceController.pendingLaunch = completion;
        }
    }
}
