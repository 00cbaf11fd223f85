package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.ApiMetadata;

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
        com.google.android.gms.common.internal.BaseGmsClient client = (com.google.android.gms.cast.internal.zzy)object;
        com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)object2;
        // Requires the connection state to differ from 1, which is the value set on disconnect and
        // on a failed connect.
        com.google.android.gms.common.internal.Preconditions.checkState(this.controller.connectionState != 1, "Not active connection");
        if (this.listener != null) {
            Context context = client.y;
            Parcelable.Creator<ComplianceOptions> creator = ComplianceOptions.CREATOR;
            ComplianceOptions config = new ComplianceOptions(-1, -1, 0, true);
            com.google.android.gms.internal.cast.a_2 service = (com.google.android.gms.cast.internal.zzah)client.x();
            ApiMetadata callback = new ApiMetadata(config);
            Parcel parcel = service.a();
            parcel.writeString(this.namespace);
            com.google.android.gms.internal.cast.V_2.c(parcel, callback);
            service.t2(parcel, 12);
        }
        // Completion does not wait for the remote side.
        completion.setResult(null);
    }
}
