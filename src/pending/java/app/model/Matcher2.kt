/*
 * Single-method contract that compares two FavoritesPage values and reports whether they match.
 */
package app.model

interface Matcher2 {
    fun matches(text: FavoritesPage, pattern: FavoritesPage): Boolean
}
