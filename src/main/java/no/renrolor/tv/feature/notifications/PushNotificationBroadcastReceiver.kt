/*
 * Receives notification broadcasts and reports the dismiss action to the injected tracker.
 */
package no.renrolor.tv.feature.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import notifications.NotificationStatus

/**
 * Forwards dismissed notifications to the tracker.
 */
class PushNotificationBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    private val dismissHandler: PushNotificationTracker by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "no.renrolor.tv.ACTION_DISMISS_NOTIFICATION" -> {
                // The whole intent goes to the tracker with a Dismissed status. Any other action,
                // or a null intent, is ignored.
                dismissHandler.trackNotificationOpened(intent, NotificationStatus.Dismissed)
            }
        }
    }
}
