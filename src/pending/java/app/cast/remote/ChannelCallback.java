/*
 * Sends channel requests for one namespace to the cast service, then completes the task with null
 * without waiting for a reply. Code 12 is always sent, and code 11 follows only when a listener
 * was given.
 */
package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class ChannelCallback
implements X5.m_2 {
    public final CastDeviceController controller;
    public final SaveProfileSettingsAction.Listener listener;
    public final String namespace;

    public ChannelCallback(SaveProfileSettingsAction.Listener listener, CastDeviceController castDeviceController, String namespace) {
        this.controller = castDeviceController;
        this.listener = listener;
        this.namespace = namespace;
    }

    @Override
    public final void a(Object object, Object object2) {
        Z5.b_2 client = (S5.L_2)object;
        x6.i_2 completion = (x6.i_2)object2;
        // The check compares against connectionState 1, the value ListenerNotifyTask sets after a
        // failed connect and ResetStateTask sets on disconnect.
        Z5.l_2.j("Not active connection", this.controller.connectionState != 1);
        Context context = client.y;
        Parcelable.Creator<W5.c_2> creator = W5.c_2.CREATOR;
        W5.c_2 config = new W5.c_2(-1, -1, 0, true);
        W5.a_2 callback = new W5.a_2(config);
        com.google.android.gms.internal.cast.a_2 service = (S5.j_2)client.x();
        Parcel parcel = service.a();
        String namespace = this.namespace;
        parcel.writeString(namespace);
        // Each request is a fresh parcel from service.a, with the namespace first and the callback
        // second. The same callback object is reused for both sends.
        com.google.android.gms.internal.cast.V_2.c(parcel, callback);
        service.t2(parcel, 12);
        if (this.listener != null) {
            com.google.android.gms.internal.cast.a_2 listenerService = (S5.j_2)client.x();
            Parcel listenerParcel = listenerService.a();
            listenerParcel.writeString(namespace);
            com.google.android.gms.internal.cast.V_2.c(listenerParcel, callback);
            listenerService.t2(listenerParcel, 11);
        }
        completion.b(null);
    }
}
