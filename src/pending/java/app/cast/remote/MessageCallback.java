/*
 * Sends a code 12 request for the namespace only when a listener was supplied, and completes the
 * task with null in every case. With a null listener, nothing is sent and the task still
 * completes.
 */
package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessageCallback
implements X5.m_2 {
    public final CastDeviceController controller;
    public final SaveProfileSettingsAction.Listener listener;
    public final String namespace;

    public MessageCallback(SaveProfileSettingsAction.Listener listener, CastDeviceController castDeviceController, String namespace) {
        this.controller = castDeviceController;
        this.listener = listener;
        this.namespace = namespace;
    }

    @Override
    public final void a(Object object, Object object2) {
        Z5.b_2 client = (S5.L_2)object;
        x6.i_2 completion = (x6.i_2)object2;
        // The check compares against connectionState 1, set after a failed connect or a reset; the
        // state 3 set by a successful connect makes the condition true.
        Z5.l_2.j("Not active connection", this.controller.connectionState != 1);
        if (this.listener != null) {
            Context context = client.y;
            Parcelable.Creator<W5.c_2> creator = W5.c_2.CREATOR;
            W5.c_2 config = new W5.c_2(-1, -1, 0, true);
            com.google.android.gms.internal.cast.a_2 service = (S5.j_2)client.x();
            W5.a_2 callback = new W5.a_2(config);
            Parcel parcel = service.a();
            parcel.writeString(this.namespace);
            com.google.android.gms.internal.cast.V_2.c(parcel, callback);
            service.t2(parcel, 12);
        }
        completion.b(null);
    }
}
