/*
 * One image variant, given by its URI and width.
 */
package no.renrolor.innlogging.library.repository.profile

data class WebImage(
    val uri: String,
    val width: Int,
)
