/*
 * Describes a floating promotion as one of three serializable variants, each holding the same type
 * and url strings. JSON decoding picks the variant by matching a discriminator value against each
 * subclass's serial name.
 */
package pages.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * For example, "type": "mgp" decodes as Mgp and "maskorama" decodes as Maskorama.
 */
@JsonClassDiscriminator("type")
@Serializable
@SerialName("no.renrolor.tv.feature.pages.network.models.FloatingPromotion")
sealed interface FloatingPromotion {
    @Serializable
    @SerialName("maskorama")
    data class Maskorama(
        val type: String,
        val url: String,
    ) : FloatingPromotion {
        companion object
    }

    @Serializable
    @SerialName("no.renrolor.tv.feature.pages.network.models.FloatingPromotion.Unknown")
    data class Unknown(
        val type: String,
        val url: String,
    ) : FloatingPromotion {
        companion object
    }

    @Serializable
    @SerialName("mgp")
    data class Mgp(
        val type: String,
        val url: String,
    ) : FloatingPromotion {
        companion object
    }

    companion object
}
