/*
 * Quality-of-experience reporting fields for one stream: client, CDN, asset type and correlation
 * id, plus optional dimensions and media details. @Keep keeps the class and its members through
 * code shrinking.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep

import java.util.HashMap

@Keep
data class QualityOfExperience(
    val clientName: String,
    val cdnName: String,
    val assetType: String,
    val correlationId: String,
    val npawCustomDimensions: HashMap<String, String>?,
    val npawCdnName: String?,
    val title: String?,
    val live: Boolean?,
    val mediaId: String?,
    val channelId: String?,
)
