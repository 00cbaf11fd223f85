/*
 * Intercepts incoming Firebase messages so that, when the push notification flag is on, premiere
 * messages are parsed and shown through the injected handler instead of by the default Firebase
 * handling.
 */
package no.renrolor.tv.feature.notifications

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import app.preferences2.FeatureFlagProvider
import app.preferences2.FeatureFlagKey
import kotlinx.coroutines.MainScope
import logging.Logger
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FirebaseNotificationService : FirebaseMessagingService(), KoinComponent {
    private val notificationHandler: PushNotificationHandler by inject()
    private val featureToggles: FeatureFlagProvider by inject()
    private val coroutineScope by lazy { MainScope() }

    override fun handleIntent(intent: Intent?) {
        try {
            // When the flag is off or null, the intent is dropped without reaching super, so no
            // notification is shown.
            if (featureToggles.isEnabled(FeatureFlagKey.PUSH_NOTIFICATIONS) == true) {
                when (intent?.action) {
                    "com.google.firebase.MESSAGING_EVENT", "com.google.android.c2dm.intent.RECEIVE" -> {
                        val notificationMessage = NotificationMessage.NotificationMessageParser.parse(intent)
                        val channel = NotificationChannelSpec.Default(this)

                        // Showing runs on the main scope, which is created on first use, and a
                        // null parse result shows nothing. The cast holds because parse only
                        // returns PremiereNotificationMessage.
                        coroutineScope.launch {
                            notificationMessage?.let {
                                notificationHandler.showNotification(this@FirebaseNotificationService, it as NotificationMessage.PremiereNotificationMessage, channel)
                            }
                        }
                        // Returning here keeps super from handling the same message a second time.
                        return
                    }
                }
                super.handleIntent(intent)
            }
        } catch (e: Exception) {
            Logger.log(e, "Error publishing push notification")
        }
    }

    override fun onNewToken(token: String) {
        // The token is not used.
    }
}
