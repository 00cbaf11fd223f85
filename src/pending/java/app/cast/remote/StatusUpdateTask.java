/*
 * Runnable with two jobs chosen by kind. Kind 0 merges one device status into the cast controller
 * field by field, and notifies the listener for a field when its value changed or when this is the
 * first device status since a connect. Kind 1 sends metadata to the measurement service held by a
 * client, then calls the client's w whether or not the send succeeded.
 */
package app.cast.remote;

import android.os.RemoteException;

import app.measurement.T0_2;
import app.measurement.i4_2;
import app.measurement.j3_2;

public final class StatusUpdateTask
implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public StatusUpdateTask(EpisodeSectionView episodeSectionView, S5.f_2 deviceStatus) {
        this.kind = 0;
        this.first = episodeSectionView;
        this.second = deviceStatus;
    }

    /**
     * As in ApplicationStatusTask, this constructor stores the client in second and the metadata
     * in first.
     */
    public StatusUpdateTask(j3_2 serviceClient, i4_2 metadata) {
        this.kind = 1;
        this.second = serviceClient;
        this.first = metadata;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                j3_2 serviceClient = (j3_2)this.second;
                app.measurement.T_2 service = serviceClient.z;
                T0_2 state = (T0_2)serviceClient.w;
                // With no service, the task logs and returns without reaching serviceClient.w.
                if (service == null) {
                    t6.m0_2 logger = state.E;
                    T0_2.k(logger);
                    logger.B.a("Failed to reset data on the service: not connected to service");
                    return;
                }
                try {
                    // keeps the RemoteException handler reachable for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    service.h2((i4_2)this.first);
                }
                catch (RemoteException remoteException) {
                    // A RemoteException is logged and execution continues, so w runs after both a
                    // successful and a failed send.
                    t6.m0_2 logger = state.E;
                    T0_2.k(logger);
                    logger.B.b("Failed to reset data on the service: remote exception", remoteException);
                }
                serviceClient.w();
                return;
            }
            case 0: 
        }
        EpisodeSectionView episodeSectionView = (EpisodeSectionView)this.first;
        CastDeviceController castDeviceController = episodeSectionView.controller;
        S5.b_2 log = CastDeviceController.LOG;
        S5.f_2 deviceStatus = (S5.f_2)this.second;
        MediaStatus mediaStatus = deviceStatus.z;
        // Media status is replaced and reported through listener.c only when e returns false.
        // Unlike the other fields, it ignores the first-update flag.
        boolean sameMediaStatus = S5.a_2.e(mediaStatus, castDeviceController.mediaStatus);
        O5.Y_2 listener = castDeviceController.listener;
        if (!sameMediaStatus) {
            castDeviceController.mediaStatus = mediaStatus;
            if (listener != null) {
                listener.c(mediaStatus);
            }
        }
        double d = deviceStatus.w;
        boolean volumeChanged;
        // A NaN volume is ignored, and differences up to 1e-07 count as equal. A stored 0.3 and an
        // incoming 0.30000005 differ by 5e-08, so the volume is left alone, while an incoming 0.31
        // is stored.
        if (!Double.isNaN(d) && Math.abs(d - castDeviceController.volume) > 1e-07) {
            castDeviceController.volume = d;
            volumeChanged = true;
        } else {
            volumeChanged = false;
        }
        boolean muted = castDeviceController.muted;
        boolean newMuted = deviceStatus.x;
        // A mute change on its own also sets volumeChanged, so listener.f reports both volume and
        // mute changes.
        if (newMuted != muted) {
            castDeviceController.muted = newMuted;
            volumeChanged = true;
        }
        Object[] args = new Object[]{volumeChanged, castDeviceController.firstDeviceStatusUpdate};
        S5.b_2 logger = CastDeviceController.LOG;
        logger.b("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", args);
        if (listener != null && (volumeChanged || castDeviceController.firstDeviceStatusUpdate)) {
            listener.f();
        }
        Double.isNaN(deviceStatus.C);
        int activeInput = castDeviceController.activeInput;
        int newActiveInput = deviceStatus.y;
        boolean activeInputChanged;
        // After ResetStateTask sets -1, any real input number counts as changed, and listener.a
        // receives the value now stored.
        if (newActiveInput != activeInput) {
            castDeviceController.activeInput = newActiveInput;
            activeInputChanged = true;
        } else {
            activeInputChanged = false;
        }
        logger.b("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", activeInputChanged, castDeviceController.firstDeviceStatusUpdate);
        if (listener != null && (activeInputChanged || castDeviceController.firstDeviceStatusUpdate)) {
            listener.a(castDeviceController.activeInput);
        }
        int standby = castDeviceController.standby;
        int newStandby = deviceStatus.A;
        boolean standbyChanged;
        // Standby follows the same rule as active input and is reported through listener.e.
        if (newStandby != standby) {
            castDeviceController.standby = newStandby;
            standbyChanged = true;
        } else {
            standbyChanged = false;
        }
        logger.b("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyChanged, castDeviceController.firstDeviceStatusUpdate);
        if (listener != null && (standbyChanged || castDeviceController.firstDeviceStatusUpdate)) {
            listener.e(castDeviceController.standby);
        }
        EditProfileUiState currentStatus = castDeviceController.status;
        EditProfileUiState newStatus = deviceStatus.B;
        // The status object is replaced when it differs, but no listener call is made for it.
        if (!S5.a_2.e(currentStatus, newStatus)) {
            castDeviceController.status = newStatus;
        }
        // The flag is cleared only after every field is handled, so each check in this run sees
        // the same first-update value.
        castDeviceController.firstDeviceStatusUpdate = false;
    }
}
