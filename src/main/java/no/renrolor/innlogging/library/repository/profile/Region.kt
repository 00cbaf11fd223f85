/*
 * Maps one region entry, whose info comes from the JSON key named in @Json.
 */
package no.renrolor.innlogging.library.repository.profile

import com.squareup.moshi.Json

data class Region(
    val id: String,
    val name: String,
    @Json(name = "nrktv") val info: RegionInfo,
    val inactive: Boolean,
)
