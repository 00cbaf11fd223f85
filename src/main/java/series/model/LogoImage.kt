/*
 * Serializable logo URL with width and height; lacking defaults, all three must be decoded.
 */
package series.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.common.LogoImage")
data class LogoImage(
        val url: String,
        val width: Int,
        val height: Int)
