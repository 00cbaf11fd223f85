/*
 * Turns an Identity.Profile into plain strings. The profile type becomes its value, and the birth
 * date passes through DateUtil.
 */
package no.renrolor.innlogging.core.users.profiles

import no.renrolor.innlogging.core.util.DateUtil
import no.renrolor.innlogging.library.model.Identity

data class ProfileDto(
    val name: String,
    val profileType: String,
    val birthDate: String?,
    val color: String?,
    val avatar: String?
) {
    companion object {
        fun from(profile: Identity.Profile): ProfileDto {
            // A missing color or avatar becomes an empty string, so these two fields are never
            // null here even though their types allow it.
            return ProfileDto(
                name = profile.name,
                profileType = profile.profileType.value,
                birthDate = DateUtil.fromDate(profile.birthDate),
                color = profile.color ?: "",
                avatar = profile.avatar ?: ""
            )
        }
    }
}
