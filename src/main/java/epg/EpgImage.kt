/*
 * Serializable image reference holding a URL string and an integer width.
 */
package epg

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.core.common.model.EpgImage")
data class EpgImage(val url: String, val width : Int)
