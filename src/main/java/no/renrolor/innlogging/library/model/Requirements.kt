package no.renrolor.innlogging.library.model

/**
 * The consent requirements a user is asked to apply to the account.
 */
class Requirements(val requirements: Set<Requirement>) {

    /** The requirements as enum ordinals, the form they travel in between screens. */
    val ordinals: List<Int>
        get() = requirements.map { it.ordinal }

    /** The requirements as one comma separated value. */
    fun getValues(): String = requirements.joinToString(",") { toValueText(it) }

    companion object {
        /** Builds the requirements back from their ordinals. */
        fun map(ordinals: List<Int>): Requirements =
            Requirements(ordinals.map { Requirement.entries[it] }.toSet())

        fun toValueText(requirement: Requirement): String = requirement.value
    }
}
