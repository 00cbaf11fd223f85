package app.notifications2

import androidx.core.content.edit
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.suspendCoroutine

class PushNotificationRepository internal constructor(private val pushNotificationStorage: PushNotificationStorage) {

    fun isTopicEnabled(): Boolean {
        // The key is the fixed prefix joined to the uppercased topic name; an unset key reads as
        // false.
        val key = "PUSH_NOTIFICATION_TOPIC_ENABLED" + "premiere-varsel-prod".uppercase()
        return pushNotificationStorage.sharedPreferences.getBoolean(key, false)
    }

    fun setTopicEnabled(enabled: Boolean) {
        val key = "PUSH_NOTIFICATION_TOPIC_ENABLED" + "premiere-varsel-prod".uppercase()
        // Writes synchronously; edit() then also applies the same changes.
        pushNotificationStorage.sharedPreferences.edit {
            // The flag is stored under the same key that isTopicEnabled reads.
            putBoolean(key, enabled)
            commit()
        }
    }

    // Resumes with a successful result, or throws when the subscription fails.
    suspend fun subscribeToTopic(topic: String): Result<Boolean> =
        suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance().subscribeToTopic(topic).run {
                // The listener resumes the coroutine exactly once, when the task completes; on
                // failure the exception propagates instead of returning a failed Result.
                addOnCompleteListener(SubscribeListener(continuation, topic))
            }
        }

    // Resumes with a successful result, or throws when the unsubscription fails.
    suspend fun unsubscribeFromTopic(topic: String): Result<Boolean> =
        suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).run {
                // Same resume rules as subscribeToTopic, with an unsubscribe-specific error
                // message.
                addOnCompleteListener(UnsubscribeListener(continuation, topic))
            }
        }
}
