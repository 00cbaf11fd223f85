/*
 * Models the profile a logged-in session is currently using. It has an adult form and a child
 * form, and both add a content group, optional consent, an age restriction, a live subtitle
 * setting and tags to the Profile fields. Because the interface is sealed, a when over it has to
 * cover both forms.
 */
package app.profile.data

import no.renrolor.tv.core.profiles.Avatar

sealed interface ActiveProfile : Profile {
    /**
     * isChildContent reads this value, not the form, so an ActiveAdult whose group is Children
     * still counts as child content.
     */
    val contentGroup: ContentGroup
    val consent: Consent?
    val ageRestriction: String
    val subtitlesLive: String
    val tags: Set<String>

    data class ActiveAdult(
        override val profileId: String,
        override val name: String,
        override val shortName: String,
        override val ageRestriction: String,
        override val age: Int?,
        override val contentGroup: ContentGroup,
        override val consent: Consent?,
        val ageLimit: String?,
        val sessionOwnerId: String,
        override val subtitlesLive: String,
        override val tags: Set<String>
    ) : ActiveProfile

    /**
     * Differs from ActiveAdult by carrying an optional avatar and the owner's name.
     */
    data class ActiveChild(
        override val profileId: String,
        override val name: String,
        override val shortName: String,
        override val ageRestriction: String,
        override val age: Int?,
        val avatar: Avatar?,
        override val contentGroup: ContentGroup,
        val profileOwnerName: String,
        override val consent: Consent?,
        val ageLimit: String?,
        val sessionOwnerId: String,
        override val subtitlesLive: String,
        override val tags: Set<String>
    ) : ActiveProfile
}
