/*
 * Holds the channel details and image for a region's info block.
 */
package no.renrolor.innlogging.library.repository.profile

data class RegionInfo(
    val channelName: String,
    val channelId: String,
    val description: String,
    val image: Image,
)
