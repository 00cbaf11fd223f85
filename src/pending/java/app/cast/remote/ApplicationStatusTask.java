/*
 * Runnable with two unrelated jobs chosen by kind, each set by its own constructor. Kind 0 applies
 * an application status update to the cast controller reached through the EpisodeSectionView and
 * may notify the controller's listener. Kind 1 drives a measurement service client through a fixed
 * sequence of calls that ends with a P2_2 built around the callback.
 */
package app.cast.remote;

import android.os.IInterface;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.measurement.P2_2;
import app.measurement.i4_2;
import app.measurement.j3_2;

public final class ApplicationStatusTask
implements Runnable {
    public final int kind;
    public final IInterface first;
    public final Object second;

    public ApplicationStatusTask(EpisodeSectionView episodeSectionView, S5.c_2 applicationStatus) {
        this.kind = 0;
        this.first = episodeSectionView;
        this.second = applicationStatus;
    }

    /**
     * This constructor stores its arguments crosswise, the service in second and the callback in
     * first, and run casts them back the same way.
     */
    public ApplicationStatusTask(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.g0_2 callback) {
        this.kind = 1;
        this.second = appMeasurementDynamiteService;
        this.first = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 1 calls g, h and u(false) in that order. It then passes x a new P2_2 that
            // carries the client, the metadata returned by u and the callback.
            default: {
                j3_2 serviceClient = ((AppMeasurementDynamiteService)this.second).e.r();
                serviceClient.g();
                serviceClient.h();
                i4_2 metadata = serviceClient.u(false);
                serviceClient.x(new P2_2(serviceClient, metadata, (com.google.android.gms.internal.measurement.g0_2)this.first));
                return;
            }
            // Kind 0 leaves the switch and runs the code below.
            case 0: 
        }
        CastDeviceController castDeviceController = ((EpisodeSectionView)this.first).controller;
        S5.b_2 log = CastDeviceController.LOG;
        String appStatus = ((S5.c_2)this.second).w;
        boolean changed;
        if (!S5.a_2.e(appStatus, castDeviceController.appStatus)) {
            castDeviceController.appStatus = appStatus;
            changed = true;
        } else {
            changed = false;
        }
        Object[] args = new Object[]{changed, castDeviceController.firstApplicationStatusUpdate};
        CastDeviceController.LOG.b("hasChanged=%b, mFirstApplicationStatusUpdate=%b", args);
        O5.Y_2 listener = castDeviceController.listener;
        // The listener fires when the status changed, or on the first update after a connect,
        // because ListenerNotifyTask sets firstApplicationStatusUpdate to true. Clearing the flag
        // afterwards keeps later identical statuses silent.
        if (listener != null && (changed || castDeviceController.firstApplicationStatusUpdate)) {
            listener.d();
        }
        castDeviceController.firstApplicationStatusUpdate = false;
    }
}
