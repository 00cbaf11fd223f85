/*
 * Sends notification lifecycle events to the Snowplow tracker. trackNotificationOpened recovers
 * the message from the intent extras that PushNotificationHandler filled. It then passes the
 * message with the status to trackNotification, which builds a self-describing notification event
 * and hands it to the tracker.
 */
package no.renrolor.tv.feature.notifications

import logging.reportNonFatal
import notifications.MessageBundleHelper
import notifications.NotificationStatus
import android.content.Intent
import android.os.Build
import app.analytics.SnowplowTracker
import channels.toChannelIds
import logging.logger
import snowplow.types.SnowplowNotificationEvent

class PushNotificationTracker(private val tracker: SnowplowTracker) {

    fun trackNotificationOpened(
        intent: Intent,
        notificationEvent: NotificationStatus,
    ) {
        // From API 33 the read goes through MessageBundleHelper; older versions use the untyped
        // getParcelable with the key PushNotificationHandler writes.
        val notificationData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.let(MessageBundleHelper::getMessage)
        } else {
            intent.extras?.getParcelable<NotificationMessage>("EXTRA_PUSH_NOTIFICATION_DATA")
        }
        // A missing extras bundle or message is reported as non-fatal and nothing is tracked.
        if (notificationData == null) {
            reportNonFatal("Unable to track notification, Push notification message is null", "", null, logger)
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
        // The url is the deep link only for premiere messages and "-" for every other kind, while
        // kind carries the status label.
        val analyticsEvent = SnowplowNotificationEvent(
            channelIds = notificationData.from.toChannelIds(),
            id = notificationData.analyticsLabel,
            kind = notificationEvent.label,
            title = notificationData.title,
            url = when (notificationData) {
                is NotificationMessage.PremiereNotificationMessage -> notificationData.deepLink
                else -> "-"
            }
        ).toSelfDescribing()

        tracker.track(analyticsEvent)
    }
}
