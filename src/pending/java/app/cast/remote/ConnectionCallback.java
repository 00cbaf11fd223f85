/*
 * Carries two roles that share the delegate and device fields. Built from a controller and a
 * session id, a sends that session id with code 5 and keeps the completion as the controller's
 * single pending stop. Built from a request and a listener, b and c forward events to the
 * listener.
 */
package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public final class ConnectionCallback
implements X5.m_2,
S5.r_2 {
    public final Object delegate;
    public final Object device;

    public ConnectionCallback(CastDeviceController castDeviceController, String sessionId) {
        this.delegate = castDeviceController;
        this.device = sessionId;
    }

    public ConnectionCallback(S5.q_2 request, S5.r_2 listener) {
        this.delegate = listener;
        this.device = request;
    }

    @Override
    public void a(Object object, Object object2) {
        CastDeviceController castDeviceController = (CastDeviceController)this.delegate;
        String sessionId = (String)this.device;
        Z5.b_2 client = (S5.L_2)object;
        x6.i_2 completion = (x6.i_2)object2;
        S5.b_2 log = CastDeviceController.LOG;
        Z5.l_2.j("Not connected to device", castDeviceController.isConnected());
        Context context = client.y;
        Parcelable.Creator<W5.c_2> creator = W5.c_2.CREATOR;
        W5.c_2 config = new W5.c_2(-1, -1, 0, true);
        com.google.android.gms.internal.cast.a_2 service = (S5.j_2)client.x();
        W5.a_2 callback = new W5.a_2(config);
        Parcel parcel = service.a();
        parcel.writeString(sessionId);
        com.google.android.gms.internal.cast.V_2.c(parcel, callback);
        service.t2(parcel, 5);
        // The request has already been sent when the lock is taken. If a stop is already pending,
        // this completion fails at once with status code 2001 and the older one stays in place.
        synchronized (castDeviceController.stopLock) {
            if (castDeviceController.pendingStop == null) {
                castDeviceController.pendingStop = completion;
                return;
            }
            Status status = new Status(2001, null, null, null);
            // The exception type depends on the status: ResolvableApiException when its y field is
            // set, ApiException otherwise.
            completion.a(status.y != null ? new ResolvableApiException(status) : new ApiException(status));
        }
    }

    @Override
    public void b(String name, long l, long l2, long l3) {
        S5.r_2 listener = (S5.r_2)this.delegate;
        if (listener == null) return;
        {
            listener.b(name, l, l2, l3);
            return;
        }
    }

    /**
     * Clears the request's g field before the null check, so the clearing happens even with no
     * listener. It then forwards all six arguments unchanged.
     */
    @Override
    public void c(String name, long l, int n, S5.p_2 info, long l2, long l3) {
        ((S5.q_2)this.device).g = null;
        S5.r_2 listener = (S5.r_2)this.delegate;
        if (listener == null) return;
        {
            listener.c(name, l, n, info, l2, l3);
            return;
        }
    }
}
