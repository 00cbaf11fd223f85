/*
 * Sends a request with an application id and a session id under code 14. Like LaunchCallback, it
 * keeps the completion in the controller's single pending-launch slot instead of finishing it.
 */
package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class SessionCallback
implements X5.m_2 {
    public final CastDeviceController controller;
    public final String applicationId;
    public final String sessionId;

    public SessionCallback(CastDeviceController castDeviceController, String applicationId, String sessionId) {
        this.controller = castDeviceController;
        this.applicationId = applicationId;
        this.sessionId = sessionId;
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
        parcel.writeString(this.sessionId);
        int n = com.google.android.gms.internal.cast.V_2.a;
        // A literal int 0 is written between the session id and the callback, so the parcel holds
        // applicationId, sessionId, 0 and then the callback.
        parcel.writeInt(0);
        com.google.android.gms.internal.cast.V_2.c(parcel, callback);
        service.t2(parcel, 14);
        // Because this shares launchLock and pendingLaunch with LaunchCallback, a session request
        // also replaces a pending launch, after the controller's failPending(2477).
        synchronized (castDeviceController.launchLock) {
            if (castDeviceController.pendingLaunch != null) {
                castDeviceController.failPending(2477);
            }
            castDeviceController.pendingLaunch = completion;
        }
    }
}
