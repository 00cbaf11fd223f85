/*
 * Request body for creating a test user; hasVerifiedIdentity is true when omitted.
 */
package no.renrolor.innlogging.testutil.user.api

data class TestLoginBody(
    val email: String,
    val password: String,
    val firstName: String,
    val hasVerifiedIdentity: Boolean = true,
    val termsAddonsCsv: String
)
