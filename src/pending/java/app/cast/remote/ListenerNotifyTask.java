/*
 * Applies the outcome of a connect attempt to the controller and notifies its device listeners
 * while holding the list's monitor. Status 0 is treated as success, and any other value is passed
 * on as the failure code.
 */
package app.cast.remote;

import java.util.List;

public final class ListenerNotifyTask
implements Runnable {
    public final EpisodeSectionView episodeSectionView;
    public final int statusCode;

    public ListenerNotifyTask(EpisodeSectionView episodeSectionView, int statusCode) {
        this.episodeSectionView = episodeSectionView;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        EpisodeSectionView episodeSectionView = this.episodeSectionView;
        int n = this.statusCode;
        if (n == 0) {
            CastDeviceController castDeviceController = episodeSectionView.controller;
            // State 3 plus both first-update flags set to true make the next device and
            // application status updates notify the listener even if nothing changed.
            castDeviceController.connectionState = 3;
            castDeviceController.firstDeviceStatusUpdate = true;
            castDeviceController.firstApplicationStatusUpdate = true;
            synchronized (castDeviceController.listeners) {
                for (DeviceListener deviceListener : (List<DeviceListener>)castDeviceController.listeners) {
                    deviceListener.onConnected();
                }
            }
            return;
        }
        // For example, status 7 sets state 1, each listener gets onConnectionFailed(7), and
        // notifyStatusChanged runs after the lock is released.
        CastDeviceController castDeviceController = episodeSectionView.controller;
        castDeviceController.connectionState = 1;
        synchronized (castDeviceController.listeners) {
            for (DeviceListener deviceListener : (List<DeviceListener>)castDeviceController.listeners) {
                deviceListener.onConnectionFailed(n);
            }
        }
        episodeSectionView.controller.notifyStatusChanged();
    }
}
