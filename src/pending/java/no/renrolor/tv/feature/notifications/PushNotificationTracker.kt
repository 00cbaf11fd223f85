package no.renrolor.tv.feature.notifications

import errors.reportError
import notifications.MessageBundleHelper
import notifications.NotificationStatus
import android.content.Intent
import android.os.Build
import app.analytics.SnowplowTracker
import channels.toChannelIds
import logging.logger
import snowplow.types.SnowplowEvent
import snowplow.types.SnowplowNotificationEvent

class PushNotificationTracker(private val tracker: SnowplowTracker) {

    fun trackNotification(
        intent: Intent,
        notificationEvent: NotificationStatus,
    ) {
        // On API 33 and later the message is read through MessageBundleHelper, and on older
        // versions through the deprecated untyped getParcelable.
        val notificationData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.let(MessageBundleHelper::getMessage)
        } else {
            intent.extras?.getParcelable<NotificationMessage>("EXTRA_PUSH_NOTIFICATION_DATA")
        }
        // A missing message is reported as an error, never thrown, and nothing is tracked.
        if (notificationData == null) {
            reportError("Unable to track notification, Push notification message is null", "", null, logger)
        } else {
            trackNotification(
                notificationData = notificationData,
                notificationEvent = notificationEvent,
            )
        }
    }

    fun trackNotification(
        notificationData: NotificationMessage,
        notificationEvent: NotificationStatus,
    ) {
        val analyticsEvent = SnowplowEvent.toSelfDescribing(
            SnowplowNotificationEvent(
                audience = notificationData.from.toChannelIds(),
                notificationId = notificationData.analyticsLabel,
                notificationEvent = notificationEvent.label,
                programTitle = notificationData.title,
                programId = when (notificationData) {
                    is NotificationMessage.PremiereNotificationMessage -> notificationData.deepLink
                    else -> "-"
                }
            )
        )

        tracker.track(analyticsEvent)
    }
}
