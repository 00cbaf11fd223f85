package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.o3_2;

import java.util.AbstractMap;

import app.measurement.y3_2;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.ApiMetadata;

/**
 * Sends a request carrying only the callback, then completes at once with null without waiting for
 * anything from the remote side.
 */
public final class EmptyResponseCallback
implements com.google.android.gms.common.api.internal.RemoteCall {
    public static EmptyResponseCallback instance;

    /**
     * Pairs the key and value in an immutable entry, so neither can be replaced afterwards.
     */
    public static AbstractMap.SimpleImmutableEntry entryOf(o3_2 key, y3_2 value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public void accept(Object object, Object object2) {
        com.google.android.gms.common.internal.BaseGmsClient client = (com.google.android.gms.cast.internal.zzy)object;
        com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)object2;
        com.google.android.gms.cast.internal.Logger log = CastDeviceController.LOG;
        Context context = client.y;
        Parcelable.Creator<ComplianceOptions> creator = ComplianceOptions.CREATOR;
        ComplianceOptions config = new ComplianceOptions(-1, -1, 0, true);
        com.google.android.gms.internal.cast.a_2 service = (com.google.android.gms.cast.internal.zzah)client.x();
        ApiMetadata callback = new ApiMetadata(config);
        Parcel parcel = service.a();
        com.google.android.gms.internal.cast.V_2.c(parcel, callback);
        service.t2(parcel, 1);
        completion.setResult(null);
    }
}
