/*
 * String constants that name the film page's sections, used as section ids.
 */
package app.film.ui

object FilmSectionKeys {
    const val DETAILS = "DETAILS"
    const val SEE_ALSO = "SEE_ALSO"
    const val CONTRIBUTORS = "CONTRIBUTORS"
}
