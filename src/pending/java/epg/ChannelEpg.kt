package epg

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.core.common.model.ChannelEpg")
data class ChannelEpg(
    val channelId: String,
    val title: String,
    val transmissionGroups: List<TransmissionGroup>
) {
    /**
     * Recomputed on every read: flattens all groups' entries in group order before passing them to
     * U9.u_2.J.
     */
    val entries: List<EpgEntry>
        get() = U9.u_2.J(transmissionGroups.flatMap { it.entries })
}
