/*
 * Sends a code 1 request that carries only a fresh callback and completes the task with null right
 * after sending, with no connection check. entryOf is a separate helper that pairs a key and a
 * value in an immutable map entry.
 */
package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.o3_2;

import java.util.AbstractMap;

import app.measurement.y3_2;

public final class EmptyResponseCallback
implements X5.m_2 {
    public static EmptyResponseCallback instance;

    public static AbstractMap.SimpleImmutableEntry entryOf(o3_2 key, y3_2 value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public void a(Object object, Object object2) {
        Z5.b_2 client = (S5.L_2)object;
        x6.i_2 completion = (x6.i_2)object2;
        S5.b_2 log = CastDeviceController.LOG;
        Context context = client.y;
        Parcelable.Creator<W5.c_2> creator = W5.c_2.CREATOR;
        W5.c_2 config = new W5.c_2(-1, -1, 0, true);
        com.google.android.gms.internal.cast.a_2 service = (S5.j_2)client.x();
        W5.a_2 callback = new W5.a_2(config);
        Parcel parcel = service.a();
        com.google.android.gms.internal.cast.V_2.c(parcel, callback);
        service.t2(parcel, 1);
        // The completion is not written into the parcel, so the task finishes as soon as t2
        // returns.
        completion.b(null);
    }
}
