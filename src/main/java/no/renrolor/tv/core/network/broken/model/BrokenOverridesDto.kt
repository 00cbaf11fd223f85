/*
 * Wraps the list of host overrides read from the JSON field "domain_overrides".
 */
package no.renrolor.tv.core.network.broken.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BrokenOverridesDto(
    @Json(name = "domain_overrides") val domainOverrides: List<DomainOverride>
)
