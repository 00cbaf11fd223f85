/*
 * Ties a user id and a postpone flag to the consent page texts.
 */
package no.renrolor.innlogging.library.consent

data class ConsentUserInfo(
    val id: String,
    val canPostpone: Boolean,
    val html: ConsentHtml
)
