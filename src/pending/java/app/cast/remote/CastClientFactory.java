/*
 * Builds the S5.L_2 client for this API from the options object. It unpacks the cast device,
 * extras and session id, and passes the two callback objects through after casting them to X5.A_2.
 */
package app.cast.remote;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;

public final class CastClientFactory
extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper, Z5.c_2 settings, Object object, com.google.android.gms.common.api.c_2.a_2 callbacks, com.google.android.gms.common.api.c_2.b_2 failureListener) {
        // A non-null object of any other type throws ClassCastException here, before Z5.l_2.i is
        // reached.
        SaveProfileSettingsAction.Options options = (SaveProfileSettingsAction.Options)object;
        Z5.l_2.i("Setting the API options is required.", options);
        Object lock = S5.L_2.b0;
        X5.A_2 callbacksAdapter = (X5.A_2)callbacks;
        X5.A_2 failureAdapter = (X5.A_2)failureListener;
        CastDevice castDevice = options.castDevice;
        Bundle extras = options.extras;
        String sessionId = options.sessionId;
        return new S5.L_2(context, looper, settings, castDevice, 0, extras, sessionId, callbacksAdapter, failureAdapter);
    }
}
