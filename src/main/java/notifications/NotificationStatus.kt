package notifications

/**
 * What happened to a push notification; [label] is the value sent with the tracking event.
 */
enum class NotificationStatus(val label: String) {
    Received("received"),
    Opened("opened"),
    Dismissed("dismissed"),
}
