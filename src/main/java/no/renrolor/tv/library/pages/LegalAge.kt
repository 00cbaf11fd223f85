/*
 * Holds an age rating as an id plus two display strings.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class LegalAge(
    val id: String,
    val displayValue: String,
    val displayAge: String
)
