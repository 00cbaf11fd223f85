/*
 * Models the kinds of plug on the cross domain page as a sealed set of immutable data classes that
 * all expose the same fields, so callers can read shared data without knowing the concrete kind.
 * Episode, PodcastEpisode and PodcastSeason also carry a non-null seriesId. For Moshi, each data
 * class maps the JSON key "_links" onto links with a @Json annotation on its constructor
 * parameter, not on the interface property. Unknown carries no data and every one of its getters
 * throws, so callers must rule it out, for example with an exhaustive when, before reading any
 * field.
 */
package no.renrolor.tv.library.pages.personalised

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Plug is a small building block of the Cross domain page. There are several different types of plugs.
 */
@Keep
sealed interface CrossDomainPlug {
    val contentId: String
    val title: String
    val description: String
    val accessibilityLabel: String
    val targetSourceMedium: String
    val labels: List<String>
    val image: CrossDomainImage
    val analytics: PlugAnalyticsCrossDomain
    val selrilix: CrossDomainSelrilix
    val links: CrossDomainLinks
    /**
     * Nullable, like favouriteId, so a plug can have no favourite state at all; callers need to
     * treat null apart from false rather than assume a default.
     */
    val isFavourite: Boolean?
    val favouriteId: String?

    @Keep
    data class Article(
        override val contentId: String,
        override val title: String,
        override val description: String,
        override val accessibilityLabel: String,
        override val targetSourceMedium: String,
        override val labels: List<String>,
        override val image: CrossDomainImage,
        override val analytics: PlugAnalyticsCrossDomain,
        override val selrilix: CrossDomainSelrilix,
        @Json(name = "_links")
        override val links: CrossDomainLinks,
        override val isFavourite: Boolean?,
        override val favouriteId: String?
    ) : CrossDomainPlug

    /**
     * Same shared fields as Article plus seriesId; because that field is non-null, an Episode
     * instance always has a series identifier to read.
     */
    @Keep
    data class Episode(
        override val contentId: String,
        override val title: String,
        override val description: String,
        override val accessibilityLabel: String,
        override val targetSourceMedium: String,
        override val labels: List<String>,
        override val image: CrossDomainImage,
        override val analytics: PlugAnalyticsCrossDomain,
        override val selrilix: CrossDomainSelrilix,
        @Json(name = "_links")
        override val links: CrossDomainLinks,
        override val isFavourite: Boolean?,
        override val favouriteId: String?,
        val seriesId: String
    ) : CrossDomainPlug

    /**
     * Unlike PodcastEpisode and PodcastSeason it has no seriesId, so code that needs a parent
     * series must branch on the concrete type before asking for it.
     */
    @Keep
    data class Podcast(
        override val contentId: String,
        override val title: String,
        override val description: String,
        override val accessibilityLabel: String,
        override val targetSourceMedium: String,
        override val labels: List<String>,
        override val image: CrossDomainImage,
        override val analytics: PlugAnalyticsCrossDomain,
        override val selrilix: CrossDomainSelrilix,
        @Json(name = "_links")
        override val links: CrossDomainLinks,
        override val isFavourite: Boolean?,
        override val favouriteId: String?
    ) : CrossDomainPlug

    /**
     * Repeats the shared fields and adds seriesId, the same shape as Episode; the two stay
     * distinct types, so a when branch on one does not match the other.
     */
    @Keep
    data class PodcastEpisode(
        override val contentId: String,
        override val title: String,
        override val description: String,
        override val accessibilityLabel: String,
        override val targetSourceMedium: String,
        override val labels: List<String>,
        override val image: CrossDomainImage,
        override val analytics: PlugAnalyticsCrossDomain,
        override val selrilix: CrossDomainSelrilix,
        @Json(name = "_links")
        override val links: CrossDomainLinks,
        override val isFavourite: Boolean?,
        override val favouriteId: String?,
        val seriesId: String
    ) : CrossDomainPlug

    /**
     * Has the same constructor shape as PodcastEpisode, so only the class itself tells a season
     * from an episode; both match a when branch only through their own type.
     */
    @Keep
    data class PodcastSeason(
        override val contentId: String,
        override val title: String,
        override val description: String,
        override val accessibilityLabel: String,
        override val targetSourceMedium: String,
        override val labels: List<String>,
        override val image: CrossDomainImage,
        override val analytics: PlugAnalyticsCrossDomain,
        override val selrilix: CrossDomainSelrilix,
        @Json(name = "_links")
        override val links: CrossDomainLinks,
        override val isFavourite: Boolean?,
        override val favouriteId: String?,
        val seriesId: String
    ) : CrossDomainPlug

    /**
     * Holds only the shared fields, with no seriesId of its own.
     */
    @Keep
    data class Series(
        override val contentId: String,
        override val title: String,
        override val description: String,
        override val accessibilityLabel: String,
        override val targetSourceMedium: String,
        override val labels: List<String>,
        override val image: CrossDomainImage,
        override val analytics: PlugAnalyticsCrossDomain,
        override val selrilix: CrossDomainSelrilix,
        @Json(name = "_links")
        override val links: CrossDomainLinks,
        override val isFavourite: Boolean?,
        override val favouriteId: String?
    ) : CrossDomainPlug

    /**
     * Holds only the shared fields, like Article, Podcast and Series.
     */
    @Keep
    data class Standalone(
        override val contentId: String,
        override val title: String,
        override val description: String,
        override val accessibilityLabel: String,
        override val targetSourceMedium: String,
        override val labels: List<String>,
        override val image: CrossDomainImage,
        override val analytics: PlugAnalyticsCrossDomain,
        override val selrilix: CrossDomainSelrilix,
        @Json(name = "_links")
        override val links: CrossDomainLinks,
        override val isFavourite: Boolean?,
        override val favouriteId: String?
    ) : CrossDomainPlug

    /**
     * A singleton object rather than a data class, so callers can test for it with == or is, and
     * its toString comes from Any and never reads the throwing properties, which lets it be
     * logged.
     */
    object Unknown : CrossDomainPlug {
        /**
         * NotImplementedError is an Error rather than an Exception, so a catch (e: Exception)
         * around a field read will not stop it from propagating.
         */
        override val contentId: String
            get() = throw NotImplementedError("Using Unknown parameters are not allowed!")
        override val title: String
            get() = throw NotImplementedError("Using Unknown parameters are not allowed!")
        override val description: String
            get() = throw NotImplementedError("Using Unknown parameters are not allowed!")
        override val accessibilityLabel: String
            get() = throw NotImplementedError("Using Unknown parameters are not allowed!")
        override val targetSourceMedium: String
            get() = throw NotImplementedError("Using Unknown parameters are not allowed!")
        override val labels: List<String>
            get() = throw NotImplementedError("Using Unknown parameters are not allowed!")
        override val image: CrossDomainImage
            get() = throw NotImplementedError("Using Unknown parameters are not allowed!")
        override val analytics: PlugAnalyticsCrossDomain
            get() = throw NotImplementedError("Using Unknown parameters are not allowed!")
        override val selrilix: CrossDomainSelrilix
            get() = throw NotImplementedError("Using Unknown parameters are not allowed!")
        override val links: CrossDomainLinks
            get() = throw NotImplementedError("Using Unknown parameters are not allowed!")
        /**
         * Throws even though the type is nullable, so a null check such as isFavourite == true
         * still fails on Unknown instead of yielding false.
         */
        override val isFavourite: Boolean?
            get() = throw NotImplementedError("Using Unknown parameters are not allowed!")
        /**
         * Throws even though the type is nullable, so favouriteId == null or favouriteId ?:
         * fallback on Unknown throws instead of producing a value.
         */
        override val favouriteId: String?
            get() = throw NotImplementedError("Using Unknown parameters are not allowed!")
    }
}
