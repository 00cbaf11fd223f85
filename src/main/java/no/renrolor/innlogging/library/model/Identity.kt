/*
 * Turns identity responses into typed identity models, each a User or a Profile with the same set
 * of fields. mapList runs asIdentity on each response. asIdentity drops a response when its
 * profile type or identity type cannot be mapped. It marks an identity as currently active when
 * its sub equals the given current identity id.
 */
package no.renrolor.innlogging.library.model

import no.renrolor.innlogging.core.util.DateUtil
import java.util.Date

/**
 * Sealed, so User and Profile are the only direct subclasses and a when over an Identity can be
 * exhaustive. The ageLimit default of None is never used by either subclass, since both require it
 * as a constructor argument.
 */
sealed class Identity(
    open val currentlyActive: Boolean,
    open val name: String,
    open val age: Int?,
    open val birthDate: Date?,
    open val profileType: ProfileType,
    open val color: String?,
    open val avatar: String?,
    open val subjectId: String,
    open val shortName: String,
    open val ageLimit: AgeLimit = AgeLimit.None,
    open val belongsTo: List<String>,
    open val email: String?,
) {

    data class User(
        override val currentlyActive: Boolean,
        override val name: String,
        override val age: Int?,
        override val birthDate: Date?,
        override val profileType: ProfileType,
        override val color: String?,
        override val avatar: String?,
        override val subjectId: String,
        override val shortName: String,
        override val ageLimit: AgeLimit,
        override val belongsTo: List<String>,
        override val email: String?,
    ) :
        Identity(
            currentlyActive,
            name,
            age,
            birthDate,
            profileType,
            color,
            avatar,
            subjectId,
            shortName,
            ageLimit,
            belongsTo,
            email,
        ) {
        /**
         * Builds an HTML fragment from just name, active flag and subjectId. Joining with an empty
         * delimiter simply concatenates the pieces, for example "<b>Name: </b>Ann<br><b>Active:
         * </b>true<br><b>SubjectId: </b>42<br>".
         */
        override fun toString(): String {
            return java.lang.String.join(
                "",
                "<b>Name: </b>", name,
                "<br><b>Active: </b>", currentlyActive.toString(),
                "<br><b>SubjectId: </b>", subjectId,
                "<br>"
            )
        }
    }

    data class Profile(
        override val currentlyActive: Boolean,
        override val name: String,
        override val age: Int?,
        override val birthDate: Date?,
        override val profileType: ProfileType,
        override val color: String?,
        override val avatar: String?,
        override val subjectId: String,
        override val shortName: String,
        override val ageLimit: AgeLimit,
        override val belongsTo: List<String>,
        override val email: String?,
    ) :
        Identity(
            currentlyActive,
            name,
            age,
            birthDate,
            profileType,
            color,
            avatar,
            subjectId,
            shortName,
            ageLimit,
            belongsTo,
            email,
        )

    companion object {
        /**
         * Keeps the input order and leaves out every response for which asIdentity returns null,
         * so an empty input, or one where no response maps, gives an empty list.
         */
        fun mapList(
            identities: List<IdentityResponse>,
            currentIdentityId: String?,
        ) = identities.mapNotNull { it.asIdentity(currentIdentityId) }

        fun IdentityResponse.asIdentity(currentIdentityId: String?): Identity? {
            val profileType = ProfileType.map(profileType)
            val identityType = IdentityType.map(identityType)
            // After this null check, both local values are smart-cast to non-null, which lets the
            // when below branch on identityType and pass profileType straight into the
            // constructors.
            if (profileType == null || identityType == null) return null

            // The when is used as an expression without an else, so USER and PROFILE must cover
            // every IdentityType value.
            return when (identityType) {
                // The first argument is true only when sub equals currentIdentityId. The same sub
                // also becomes subjectId, and the birthDate and ageLimit values are converted
                // through DateUtil and AgeLimit.
                IdentityType.USER -> User(
                    this.sub == currentIdentityId,
                    this.name,
                    this.age,
                    DateUtil.toDate(birthDate),
                    profileType,
                    this.color,
                    this.avatar,
                    this.sub,
                    this.shortName,
                    AgeLimit.mapFromString(ageLimit),
                    this.belongsTo,
                    this.email
                )

                IdentityType.PROFILE -> Profile(
                    this.sub == currentIdentityId,
                    this.name,
                    this.age,
                    DateUtil.toDate(birthDate),
                    profileType,
                    this.color,
                    this.avatar,
                    this.sub,
                    this.shortName,
                    AgeLimit.mapFromString(ageLimit),
                    this.belongsTo,
                    this.email
                )
            }
        }
    }
}
