package no.renrolor.innlogging.core.users

import L9.m_2

/**
 * Fields without an annotation keep their Kotlin names when serialized; the others map to
 * snake_case keys.
 */
data class UserProblem(
    @m_2(name = "fix_url")
    val fixUrl: String,
    @m_2(name = "fix_url_complete")
    val fixUrlComplete: String,
    val heading: String,
    val message: String,
    @m_2(name = "action")
    val actionText: String,
    @m_2(name = "severity_level")
    val severityLevel: String
)
