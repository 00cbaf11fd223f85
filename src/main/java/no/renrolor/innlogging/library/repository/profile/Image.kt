/*
 * Holds an image id and its list of sized web variants.
 */
package no.renrolor.innlogging.library.repository.profile

data class Image(
    val id: String,
    val webImages: List<WebImage>
)
