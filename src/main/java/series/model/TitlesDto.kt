package series.model

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin class name, identifies this type, so renaming the class keeps
 * it.
 */
@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.common.TitlesDto")
data class TitlesDto(
        // Both elements must be present when decoding, even though they have defaults
        @Required val title: String = "",
        @Required val subtitle: String? = null)
