/*
 * Interface that adds an embedded standard-news payload to the SeriesTitlesInfo members.
 */
package app.series.links

interface LinkHolder : SeriesTitlesInfo {
    val embedded: EmbeddedStandardNews
}
