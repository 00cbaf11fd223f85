/*
 * Models a profile as an adult or a child. ActiveProfile extends this sealed interface, so the
 * when in isChild covers four classes and picks a child by class alone. isChildContent reads the
 * content group instead.
 */
package app.profile.data

import no.renrolor.tv.core.profiles.Avatar

sealed interface Profile {
    val profileId: String
    val name: String
    val shortName: String
    val age: Int?
    val isChild: Boolean
        get() = when (this) {
            is ActiveProfile.ActiveChild, is Child -> true
            is ActiveProfile.ActiveAdult, is Adult -> false
        }

    data class Adult(
        override val profileId: String,
        override val name: String,
        override val shortName: String,
        override val age: Int?,
        val ageLimit: String?,
        val email: String?
    ) : Profile

    /**
     * Only child profiles carry an avatar and the avatar-editing and branding flags.
     */
    data class Child(
        override val profileId: String,
        override val name: String,
        override val shortName: String,
        override val age: Int?,
        val avatar: Avatar?,
        val ageLimit: String?,
        val belongsTo: List<String>,
        val isEditAvatarPossible: Boolean,
        val useSuperBrandingWithFallback: Boolean
    ) : Profile
}
