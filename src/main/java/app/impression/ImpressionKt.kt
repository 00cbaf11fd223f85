package app.impression

import androidx.compose.ui.Modifier
import app.visibility.onVisible
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Minimum visible duration handed to [onVisible]. */
val minVisibleDuration: Duration = 1.seconds

/**
 * Reports an impression through [onImpression], using [onVisible]
 * with [minVisibleDuration].
 */
fun Modifier.trackImpression(onImpression: () -> Unit): Modifier =
    onVisible(minVisibleDuration.inWholeMilliseconds, onImpression)
