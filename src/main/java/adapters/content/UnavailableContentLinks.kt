/*
 * Links in a 410 body: a plain self link and a templated favourite link; both must be present.
 */
package adapters.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto

@Serializable
@SerialName("no.renrolor.tv.core.network.adapters.UnavailableContentLinks")
data class UnavailableContentLinks(
    val self: SimpleLinkDto,
    val favourite: TemplatedLinkDto,
)
