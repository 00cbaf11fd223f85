package no.renrolor.innlogging.library.model

/**
 * The kind of profile; [value] is its name in the profile API.
 */
enum class ProfileType(val value: String) {
    ADULT("adult"),
    CHILD("child");

    companion object {
        /**
         * Null for a missing or unknown value.
         */
        fun map(value: String?): ProfileType? = entries.firstOrNull { it.value == value }
    }
}
