/*
 * Holds year, duration and an optional availability label as display strings.
 */
package app.episode.item

data class FilmInfo(
    val year: String,
    val duration: String,
    val availabilityLabel: String?
)
