/*
 * One problem reported for a user, read by Moshi, which maps the snake_case JSON keys onto these
 * property names.
 */
package no.renrolor.innlogging.core.users

import com.squareup.moshi.Json

data class UserProblem(
    @Json(name = "fix_url")
    val fixUrl: String,
    @Json(name = "fix_url_complete")
    val fixUrlComplete: String,
    val heading: String,
    val message: String,
    @Json(name = "action")
    val actionText: String,
    @Json(name = "severity_level")
    val severityLevel: String
)
