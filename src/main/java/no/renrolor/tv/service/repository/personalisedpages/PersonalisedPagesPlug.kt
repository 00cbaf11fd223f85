/*
 * Models the three kinds of personalised page plug as one sealed hierarchy. Each subtype shares
 * the abstract fields, fixes its own plug type through the superclass constructor and narrows
 * links to its matching links type.
 */
package no.renrolor.tv.service.repository.personalisedpages

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
sealed class PersonalisedPagesPlug(val type: PersonalisedPlugType) {
    /**
     * The type value lives in the superclass constructor, so the subtypes' data-class equals, copy
     * and component functions ignore it, and it stays fixed per subtype.
     */
    abstract val accessibilityLabel: String
    abstract val contentId: String
    abstract val title: String
    abstract val description: String
    abstract val image: Image
    abstract val analytics: Analytics
    /**
     * Each subtype overrides this with a narrower links type, so a concrete subtype exposes its
     * specific links without a cast.
     */
    abstract val links: PersonalisedPagesLinks

    /**
     * Moshi maps the JSON key "_links" onto links, here and in both other subtypes.
     */
    @Keep
    data class Series(
        override val contentId: String,
        override val title: String,
        override val description: String,
        override val accessibilityLabel: String,
        override val image: Image,
        override val analytics: Analytics,
        @Json(name = "_links") override val links: PersonalisedPagesLinks.SeriesLinks,
    ) : PersonalisedPagesPlug(PersonalisedPlugType.SeriesPlugType)

    /**
     * Only this subtype carries seriesId.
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
        @Json(name = "_links") override val links: PersonalisedPagesLinks.EpisodeLinks,
    ) : PersonalisedPagesPlug(PersonalisedPlugType.EpisodePlugType)

    /**
     * The name of this subtype's type is "standaloneProgram", not "program".
     */
    @Keep
    data class Program(
        override val contentId: String,
        override val title: String,
        override val description: String,
        override val accessibilityLabel: String,
        override val image: Image,
        override val analytics: Analytics,
        @Json(name = "_links") override val links: PersonalisedPagesLinks.ProgramLinks,
    ) : PersonalisedPagesPlug(PersonalisedPlugType.StandaloneProgramPlugType)
}
