/*
 * Turns a premiere push message into a system notification and records that it was received.
 * showNotification first makes sure the notification channel exists, then builds the notification,
 * with an image fetched through Coil when a URL is given. It posts the notification only if the
 * user has notifications enabled, and then reports a Received event through
 * PushNotificationTracker. The message's hashCode serves as the notification id and as the request
 * code of both the tap and dismiss PendingIntents. Both intents carry the message under
 * EXTRA_PUSH_NOTIFICATION_DATA, the key PushNotificationTracker.trackNotificationOpened reads
 * back.
 */
package no.renrolor.tv.feature.notifications

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import notifications.NotificationStatus
import android.app.Notification
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import androidx.core.graphics.drawable.toBitmap
import logging.reportNonFatal
import no.renrolor.tv.core.common.logging.NonFatal
import logging.logger
import logging.logNonFatal

class PushNotificationHandler(
    private val pushNotificationTracker: PushNotificationTracker
) {

    /**
     * The channel is created only when none exists under the spec's description, which serves as
     * the channel id. Android keeps a channel's sound and vibration once it is created, so later
     * changes to these settings do not reach an existing channel. Any failure is reported as
     * non-fatal and swallowed.
     */
    fun createNotificationChannel(context: Context, pushNotificationChannel: NotificationChannelSpec) {
        try {
            val notificationManager = NotificationManagerCompat.from(context)
            val groupExists = notificationManager.getNotificationChannel(pushNotificationChannel.description) != null

            if (groupExists.not()) {
                val soundUri = Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(context.packageName)
                    .path(R.raw.nrk_nums.toString())
                    .build()
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .build()

                val channel = NotificationChannelCompat.Builder(
                    pushNotificationChannel.description,
                    NotificationManagerCompat.IMPORTANCE_DEFAULT
                ).apply {
                    setName(pushNotificationChannel.name)
                    setDescription(pushNotificationChannel.summary)
                    setLightsEnabled(true)
                    // Android reads the array as alternating off and on durations in milliseconds:
                    // a 100 ms wait, then 200 ms of vibration, then 300 ms off, and so on.
                    setVibrationPattern(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
                    setSound(soundUri, audioAttributes)
                }.build()

                notificationManager.createNotificationChannel(channel)
            }
        } catch (ex: Exception) {
            reportNonFatal("Failed creating notification channel", "", ex, logger)
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when the package has no launch intent, and
     * showNotification relies on that exception type to skip the notification.
     */
    private suspend fun buildNotification(
        context: Context,
        notificationData: NotificationMessage.PremiereNotificationMessage,
        channelId: String,
    ): Notification {
        val launcherIntent = requireNotNull(
            context.packageManager.getLaunchIntentForPackage(context.packageName),
        ).apply {
            action = "no.renrolor.tv.ACTION_OPEN_NOTIFICATION"
            putExtra(Intent.EXTRA_REFERRER, "REFERRER_PUSH_NOTIFICATION")
            putExtra("EXTRA_PUSH_NOTIFICATION_DATA", notificationData)
            when (notificationData) {
                is NotificationMessage -> {
                    // A deep link, when present, becomes the intent's data URI; without one the
                    // tap only opens the launcher activity with the extras.
                    notificationData.deepLink?.let { setData(Uri.parse(it)) }
                }
            }
        }

        // The request code follows the notification id, so each notification keeps its own
        // PendingIntent. FLAG_ONE_SHOT lets the tap fire once.
        val pendingIntent = PendingIntent.getActivity(context, notificationData.hashCode(), launcherIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        // Suspends while the image loads; a null bitmap leaves both the large icon and the big
        // picture empty.
        val image = loadNotificationImage(context, notificationData.image)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.nrk_notification_icon)
            .setContentTitle(notificationData.title)
            .setContentText(notificationData.body)
            .setDeleteIntent(
                Intent(context, PushNotificationBroadcastReceiver::class.java).apply {
                    action = "no.renrolor.tv.ACTION_DISMISS_NOTIFICATION"
                    putExtra("EXTRA_PUSH_NOTIFICATION_DATA", notificationData)
                }.let {
                    // The request code follows the notification id, so each notification keeps its
                    // own dismiss intent; FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
                    PendingIntent.getBroadcast(context, notificationData.hashCode(), it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                },
            )
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setShowWhen(true)
            .setLargeIcon(image)
            .setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(image)
                    .bigLargeIcon(null as Bitmap?),
            )

        return notificationBuilder.build()
    }

    /**
     * Returns null for a null or empty URL and for any load failure, which is reported as
     * non-fatal, so a failed image does not stop the notification.
     */
    private suspend fun loadNotificationImage(
        context: Context,
        imageUrl: String?,
    ): Bitmap? {
        if (imageUrl.isNullOrEmpty()) return null

        return try {
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                // The image is handed to the notification as a software bitmap
                .allowHardware(false)
                .build()
            val result = Coil.imageLoader(context).execute(request)
            // An ErrorResult is rethrown so it takes the same report-and-return-null path as
            // exceptions from the loader itself.
            when (result) {
                is SuccessResult -> result.drawable.toBitmap()
                is ErrorResult -> throw result.throwable
            }
        } catch (ex: Exception) {
            reportNonFatal("Failed loading embedded notification image", "", ex, logger)
            null
        }
    }

    suspend fun showNotification(
        context: Context,
        notificationData: NotificationMessage.PremiereNotificationMessage,
        channelData: NotificationChannelSpec,
    ) {
        // The channel has to exist before notify, because on Android 8 and later a notification
        // posted to an unknown channel is not shown.
        createNotificationChannel(context, channelData)
        val notificationManager = NotificationManagerCompat.from(context)
        val notification = try {
            buildNotification(context, notificationData, channelData.description)
        } catch (ex: IllegalArgumentException) {
            // Only the missing-launch-intent case is caught here; any other exception from
            // building reaches the caller.
            logger.logNonFatal(
                NonFatal(
                    "Could not create LaunchIntentForPackage",
                    "",
                    ex,
                ),
            )
            return
        }
        // An equal hashCode replaces whatever notification is already shown under this id.
        val notificationId = notificationData.hashCode()
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(notificationId, notification)
        } else {
            logger.w(message = "Notifications are disabled")
        }

        // Runs whether or not notify was called, so Received is recorded even when notifications
        // are disabled.
        pushNotificationTracker.trackNotification(notificationData, NotificationStatus.Received)
    }
}
