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
     * Recomputed on every read: flattens all groups' entries in group order and drops repeats.
     */
    val entries: List<EpgEntry>
        get() = transmissionGroups.flatMap { it.entries }.distinct()
}
