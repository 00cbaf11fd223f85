/*
 * Enumerates identity types, each carrying its exact wire string.
 */
package no.renrolor.innlogging.library.model

enum class IdentityType(val value: String) {

    PROFILE("Profile"),
    USER("User");

    companion object {
        /**
         * Matching is case-sensitive; null or any other string returns null.
         */
        fun map(value: String?) = when (value) {
            "Profile" -> PROFILE
            "User" -> USER
            else -> null
        }
    }
}
