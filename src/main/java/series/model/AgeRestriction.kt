package series.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * General information about an age restriction access.
 */
@SerialName("no.renrolor.tv.library.series.data.network.model.common.AgeRestriction")
@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("access")
@Serializable
sealed interface AgeRestriction
