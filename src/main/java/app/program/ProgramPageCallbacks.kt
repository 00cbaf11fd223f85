package app.program

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import logging.Logger

/** Logs a failed recommendations request. */
internal fun logRecommendationsError(exception: Throwable) {
    // The exception is interpolated with toString, so only its message appears in the log, not its
    // stack trace.
    Logger.error("ProgramPageViewModelMobile: Error fetching recommendations data: $exception")
}

/** Marks the element as a heading for accessibility services. */
internal fun SemanticsPropertyReceiver.markAsHeading() {
    heading()
}
