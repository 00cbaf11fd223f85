/*
 * Lists the poll states; Moshi maps each one to the JSON name in its annotation.
 */
package no.renrolor.innlogging.core.users

import com.squareup.moshi.Json

enum class PollStatus {
  @Json(name = "Initiated") INITIATED,
  @Json(name = "InProgress") IN_PROGRESS,
  @Json(name = "Ready") READY,
  @Json(name = "Aborted") ABORTED,
}
