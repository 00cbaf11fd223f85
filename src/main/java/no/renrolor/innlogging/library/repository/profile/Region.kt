package no.renrolor.innlogging.library.repository.profile

import L9.m_2

/**
 * Inactive regions are still returned, so callers must filter them themselves.
 */
data class Region(
    val id: String,
    val name: String,
    @m_2(name = "nrktv") val info: RegionInfo,
    val inactive: Boolean,
)
