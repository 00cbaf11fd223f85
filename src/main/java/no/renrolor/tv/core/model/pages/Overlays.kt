/*
 * Pairs a required live-badge flag with live progress that may be null.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

@Keep
data class Overlays(
    val showLiveBadge: Boolean,
    val liveProgress: LiveProgress?
)
