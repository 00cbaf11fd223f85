package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.ApiMetadata;

/**
 * Always sends the namespace request that MessageCallback sends. With a listener it also sends a
 * second request for the same namespace. It completes with null without waiting.
 */
public final class ChannelCallback
implements com.google.android.gms.common.api.internal.RemoteCall {
    public final CastDeviceController controller;
    public final SaveProfileSettingsAction.Listener listener;
    public final String namespace;

    public ChannelCallback(SaveProfileSettingsAction.Listener listener, CastDeviceController castDeviceController, String namespace) {
        this.controller = castDeviceController;
        this.listener = listener;
        this.namespace = namespace;
    }

    @Override
    public final void accept(Object object, Object object2) {
        com.google.android.gms.common.internal.BaseGmsClient client = (com.google.android.gms.cast.internal.zzy)object;
        com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)object2;
        // Requires a connection state other than 1, the value set on disconnect and on a failed
        // connect.
        com.google.android.gms.common.internal.Preconditions.checkState(this.controller.connectionState != 1, "Not active connection");
        Context context = client.y;
        Parcelable.Creator<ComplianceOptions> creator = ComplianceOptions.CREATOR;
        ComplianceOptions config = new ComplianceOptions(-1, -1, 0, true);
        ApiMetadata callback = new ApiMetadata(config);
        com.google.android.gms.internal.cast.a_2 service = (com.google.android.gms.cast.internal.zzah)client.x();
        Parcel parcel = service.a();
        String namespace = this.namespace;
        parcel.writeString(namespace);
        com.google.android.gms.internal.cast.V_2.c(parcel, callback);
        service.t2(parcel, 12);
        if (this.listener != null) {
            com.google.android.gms.internal.cast.a_2 listenerService = (com.google.android.gms.cast.internal.zzah)client.x();
            Parcel listenerParcel = listenerService.a();
            listenerParcel.writeString(namespace);
            // The second request reuses the same callback object as the first.
            com.google.android.gms.internal.cast.V_2.c(listenerParcel, callback);
            listenerService.t2(listenerParcel, 11);
        }
        completion.setResult(null);
    }
}
