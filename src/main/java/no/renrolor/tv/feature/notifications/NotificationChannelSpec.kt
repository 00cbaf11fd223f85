/*
 * Describes the text of a notification channel. Default reads its name, summary and description
 * from the given context's string resources once, when it is created.
 */
package no.renrolor.tv.feature.notifications

import android.content.ContextWrapper

sealed interface NotificationChannelSpec {
    val name: String
    val summary: String
    val description: String

    data class Default(val context: ContextWrapper) : NotificationChannelSpec {
        override val name = context.getString(R.string.push_notifications_channel_name)
        override val summary = context.getString(R.string.push_notifications_channel_summary)
        override val description = context.getString(R.string.push_notifications_channel_description)
    }
}
