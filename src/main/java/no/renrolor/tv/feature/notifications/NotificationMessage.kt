/*
 * Turns a Firebase message intent into a typed, parcelable notification message. parse reads the
 * notification extras, looking each one up under both key forms. It yields a
 * PremiereNotificationMessage only for the premiere topic, and that message carries an optional
 * image, deep link, series id and program id alongside the common fields.
 */
package no.renrolor.tv.feature.notifications

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface NotificationMessage  : Parcelable {
    val title: String
    val from: String
    val analyticsLabel: String

    @Suppress("unused")
    object NotificationMessageParser {
        fun parse(intent: Intent?): NotificationMessage? {
            val extras = intent?.extras ?: return null
            val title = extras.getNotificationExtra("gcm.n.title")
            val body = extras.getNotificationExtra("gcm.n.body")
            // The image falls back to a plain "image" extra, and a missing analytics label becomes
            // "-", so neither causes parse to fail.
            val image = extras.getNotificationExtra("gcm.n.image") ?: extras.getString("image")
            val analyticsLabel = extras.getNotificationExtra("google.c.a.m_l") ?: "-"
            return when {
                // A missing title or body, or any topic other than the premiere one (including no
                // topic at all), yields null.
                title == null || body == null -> null
                else -> {
                    when (val from = extras.getString("topic")) {
                        "premiere-varsel-prod" -> {
                            PremiereNotificationMessage(
                                title,
                                body,
                                from,
                                image,
                                analyticsLabel,
                                extras.getString("deepLink"),
                                extras.getString("seriesId"),
                                extras.getString("programId"),
                            )
                        }

                        else -> {
                            null
                        }
                    }
                }
            }
        }

        /**
         * Reads the extra by its "gcm.n." key, falling back to the "gcm.notification." form of the key.
         */
        private fun Bundle.getNotificationExtra(key: String): String? {
            // Only the prefix changes: "gcm.n.title" becomes "gcm.notification.title". A key
            // without that prefix, such as the analytics label key, is looked up twice under the
            // same name.
            val runningKey = key.replace("gcm.n.", "gcm.notification.")
            return getString(key) ?: getString(runningKey)
        }
    }

    @Parcelize
    data class PremiereNotificationMessage(
        override val title: String,
        val body: String,
        override val from: String,
        val image: String?,
        override val analyticsLabel: String,
        val deepLink: String?,
        val seriesId: String?,
        val programId: String?,
    ) : NotificationMessage
}
