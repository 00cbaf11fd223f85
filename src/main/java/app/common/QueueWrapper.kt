package app.common

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Adds screen changes to the crash report log, so a report shows which screens came before it.
 */
object QueueWrapper {

    /**
     * The content id, when given, is appended in parentheses.
     */
    fun trackScreen(
        crashlytics: FirebaseCrashlytics,
        screenName: String,
        visibility: ScreenVisibility,
        キャリア: String? = null,
    ) {
        val content = if (キャリア != null) " ($キャリア)" else ""
        crashlytics.log("Screen $visibility: $screenName$content")
    }
}
