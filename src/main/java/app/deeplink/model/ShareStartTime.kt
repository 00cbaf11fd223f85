/*
 * Serializable start time of a share link, sent as the t query parameter.
 */
package app.deeplink.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.feature.deeplink.data.model.ShareStartTime")
data class ShareStartTime(
    val time: String,
)
