/*
 * Sends a text message on a namespace as a numbered request. Its completion is kept in the
 * controller's pendingRequests map under that number, so it can be looked up by id later.
 */
package app.cast.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class RequestCallback
implements X5.m_2 {
    public final CastDeviceController controller;
    public final String namespace;
    public final String message;

    public RequestCallback(CastDeviceController castDeviceController, String namespace, String message) {
        this.controller = castDeviceController;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void a(Object object, Object object2) {
        String namespace = this.namespace;
        String message = this.message;
        Z5.b_2 client = (S5.L_2)object;
        x6.i_2 completion = (x6.i_2)object2;
        CastDeviceController castDeviceController = this.controller;
        AtomicLong nextRequestId = castDeviceController.nextRequestId;
        HashMap pendingRequests = castDeviceController.pendingRequests;
        // The id is taken before the connection check, so each call uses one id. With the counter
        // at 4, this call gets 5 and the next gets 6.
        long l = nextRequestId.incrementAndGet();
        Z5.l_2.j("Not connected to device", castDeviceController.isConnected());
        try {
            // keeps the RemoteException handler reachable for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            // The completion is stored before the send. On a RemoteException the entry is removed
            // again and the completion fails with that exception.
            pendingRequests.put(l, completion);
            Context context = client.y;
            Parcelable.Creator<W5.c_2> creator = W5.c_2.CREATOR;
            W5.c_2 config = new W5.c_2(-1, -1, 0, true);
            W5.a_2 callback = new W5.a_2(config);
            com.google.android.gms.internal.cast.a_2 service = (S5.j_2)client.x();
            Parcel parcel = service.a();
            parcel.writeString(namespace);
            parcel.writeString(message);
            parcel.writeLong(l);
            com.google.android.gms.internal.cast.V_2.c(parcel, callback);
            // Code 9 carries the namespace, the message and the id, followed by the callback. On
            // success the completion is left in the map, not finished here.
            service.t2(parcel, 9);
            return;
        }
        catch (RemoteException remoteException) {
            pendingRequests.remove(l);
            completion.a(remoteException);
            return;
        }
    }
}
