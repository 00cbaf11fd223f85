/*
 * Flips the premiere push-topic setting: the stored flag is inverted and the list refreshed first,
 * then the topic call runs, a failed call restores the old flag, an event records the attempted
 * direction, and a second refresh shows the outcome.
 */
package app.listpref

import com.snowplowanalytics.snowplow.event.Structured

private const val PUSH_NOTIFICATION_TOPIC_PREMIERE = "premiere-varsel-prod"

internal suspend fun SettingsViewModel.enableNotificationTopic() {
    val subscribe = !pushNotificationRepository.isTopicEnabled()
    pushNotificationRepository.setTopicEnabled(subscribe)
    notifySettingsChanged()
    val result = if (subscribe) {
        pushNotificationRepository.subscribeToTopic(PUSH_NOTIFICATION_TOPIC_PREMIERE)
    } else {
        pushNotificationRepository.unsubscribeFromTopic(PUSH_NOTIFICATION_TOPIC_PREMIERE)
    }
    // E.g. with the flag true, unsubscribe runs; if it fails the flag goes back to true.
    if (result.isFailure) {
        pushNotificationRepository.setTopicEnabled(!subscribe)
    }
    Structured(
        "notifications",
        if (subscribe) "subscribe" else "unsubscribe",
    ).apply {
        label = PUSH_NOTIFICATION_TOPIC_PREMIERE
        property = "settings"
    }.let(snowplowTracker::track)
    notifySettingsChanged()
}
