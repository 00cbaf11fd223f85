/*
 * Holds a content kind, source and id as plain strings, nested under one snowplow field.
 */
package no.renrolor.tv.library.pages.personalised

import androidx.annotation.Keep

@Keep
data class PlugAnalyticsCrossDomain(val snowplow: Snowplow) {

    @Keep
    data class Snowplow(val contentKind: String, val contentSource: String, val contentId: String)
}
