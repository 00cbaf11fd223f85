/*
 * Tells whether to show a live badge, with optional live progress details.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class Overlays(
    val showLiveBadge: Boolean,
    val liveProgress: LiveProgress?
)
