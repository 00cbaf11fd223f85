/*
 * Clears the controller's cached device and application state, tells every device listener the
 * reason, and then calls connect again with the controller's stored reconnect token.
 */
package app.cast.remote;

import java.util.List;

public final class ResetStateTask
implements Runnable {
    public final int reason;
    public final EpisodeSectionView episodeSectionView;

    public ResetStateTask(EpisodeSectionView episodeSectionView, int reason) {
        this.episodeSectionView = episodeSectionView;
        this.reason = reason;
    }

    @Override
    public final void run() {
        EpisodeSectionView episodeSectionView = this.episodeSectionView;
        CastDeviceController castDeviceController = episodeSectionView.controller;
        // The -1 and null values make the next status update count as changed. For example, an
        // incoming active input of 0 differs from -1, so StatusUpdateTask stores it and notifies.
        castDeviceController.activeInput = -1;
        castDeviceController.standby = -1;
        castDeviceController.mediaStatus = null;
        castDeviceController.appStatus = null;
        castDeviceController.volume = 0.0;
        castDeviceController.resetVolume();
        castDeviceController.muted = false;
        castDeviceController.status = null;
        castDeviceController.connectionState = 1;
        int n = this.reason;
        synchronized (castDeviceController.listeners) {
            for (DeviceListener deviceListener : (List<DeviceListener>)castDeviceController.listeners) {
                deviceListener.onDisconnected(n);
            }
        }
        CastDeviceController controller = episodeSectionView.controller;
        controller.notifyStatusChanged();
        controller.connect(controller.reconnectToken);
    }
}
