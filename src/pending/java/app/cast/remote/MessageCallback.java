package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sends the namespace only when a listener is given, but completes with null either way.
 */
public final class MessageCallback
implements com.google.android.gms.common.api.internal.RemoteCall {
    public final CastDeviceController controller;
    public final SaveProfileSettingsAction.Listener listener;
    public final String namespace;

    public MessageCallback(SaveProfileSettingsAction.Listener listener, CastDeviceController castDeviceController, String namespace) {
        this.controller = castDeviceController;
        this.listener = listener;
        this.namespace = namespace;
    }

    @Override
    public final void accept(Object object, Object object2) {
        Z5.b_2 client = (S5.L_2)object;
        com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)object2;
        // Requires the connection state to differ from 1, which is the value set on disconnect and
        // on a failed connect.
        com.google.android.gms.common.internal.Preconditions.checkState(this.controller.connectionState != 1, "Not active connection");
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
        // Completion does not wait for the remote side.
        completion.setResult(null);
    }
}
