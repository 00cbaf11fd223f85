/*
 * Top-level JSON reply of getNewsRegions, wrapping the region list.
 */
package no.renrolor.innlogging.library.repository.profile

data class TelteRoResponse (val regions: List<Region>)
