/*
 * Pairs a content kind with a content source as two immutable strings.
 */
package no.renrolor.tv.service.repository.personalisedpages

import androidx.annotation.Keep

@Keep
data class Snowplow(
    val contentKind: String,
    val contentSource: String,
)
