package app.common

import no.renrolor.innlogging.library.model.AgeLimit

/**
 * True for an age limit below 18 ("6+" to "15+"); null, unknown text and "18+" give false.
 */
fun String?.isNonAdultAge(): Boolean {
    val age = AgeLimit.mapFromString(this).age ?: return false
    return age < 18
}
