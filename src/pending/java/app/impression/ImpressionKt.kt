package app.impression

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import app.visibility.OnVisibleModifier
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Minimum visible duration handed to [OnVisibleModifier]. */
val minVisibleDuration: Duration = 1.seconds

/**
 * Reports an impression through [onImpression], using [OnVisibleModifier]
 * with [minVisibleDuration].
 */
fun Modifier.trackImpression(onImpression: () -> Unit): Modifier =
    composed(NoInspectorInfo, OnVisibleModifier(minVisibleDuration, onImpression))
