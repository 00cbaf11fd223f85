package no.renrolor.innlogging.core.users

/**
 * Gives the information needed to represent the user,
 * such as [subjectName] and [subjectId]
 */
data class Activation(
    val subjectId: String,
    val subjectName: String,
    val status: PollStatus,
)
