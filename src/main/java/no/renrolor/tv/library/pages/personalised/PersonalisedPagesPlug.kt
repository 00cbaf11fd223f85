/*
 * Models a personalised page's content plugs as a closed set of three variants (Series, Episode
 * and Program) that share display text, image, analytics and links. Each variant passes its own
 * fixed plug type to the superclass constructor and narrows links to its matching links subtype,
 * which Moshi maps from the "_links" key. @Keep stops code shrinking from removing or renaming
 * these classes.
 */
package no.renrolor.tv.library.pages.personalised

import com.squareup.moshi.Json
import androidx.annotation.Keep
import no.renrolor.tv.service.repository.personalisedpages.Analytics

@Keep
sealed class PersonalisedPagesPlug(open val type: PersonalisedPlugType) {
    abstract val contentId: String
    abstract val title: String
    abstract val description: String
    abstract val accessibilityLabel: String
    abstract val image: Image
    abstract val analytics: Analytics
    /**
     * Each variant overrides this with its own links subtype, so code holding only the base type
     * sees the common PersonalisedPagesLinks.
     */
    abstract val links: PersonalisedPagesLinks

    @Keep
    data class Series(
        override val contentId: String,
        override val title: String,
        override val description: String,
        override val accessibilityLabel: String,
        override val image: Image,
        override val analytics: Analytics,
        @Json(name = "_links") override val links: PersonalisedPagesLinks.SeriesLinks
    ) : PersonalisedPagesPlug(PersonalisedPlugType.SeriesType)

    /**
     * Only Episode adds a field beyond the shared ones, seriesId.
     */
    @Keep
    data class Episode(
        override val contentId: String,
        override val title: String,
        override val description: String,
        val seriesId: String,
        override val accessibilityLabel: String,
        override val image: Image,
        override val analytics: Analytics,
        @Json(name = "_links") override val links: PersonalisedPagesLinks.EpisodeLinks
    ) : PersonalisedPagesPlug(PersonalisedPlugType.EpisodeType)

    @Keep
    data class Program(
        override val contentId: String,
        override val title: String,
        override val description: String,
        override val accessibilityLabel: String,
        override val image: Image,
        override val analytics: Analytics,
        @Json(name = "_links") override val links: PersonalisedPagesLinks.ProgramLinks
    ) : PersonalisedPagesPlug(PersonalisedPlugType.StandaloneProgramType)
}
