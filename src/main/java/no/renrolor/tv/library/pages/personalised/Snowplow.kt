/*
 * Pairs a content kind with its content source; @Keep preserves it from shrinking.
 */
package no.renrolor.tv.library.pages.personalised

import androidx.annotation.Keep

@Keep
data class Snowplow(val contentKind: String, val contentSource: String)
