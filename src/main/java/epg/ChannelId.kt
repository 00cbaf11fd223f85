/*
 * Wraps a channel id string, without boxing, as a serializable SelrilixIdentifier.
 */
package epg

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
@SerialName("no.renrolor.tv.core.common.model.ChannelId")
value class ChannelId(val id: String): SelrilixIdentifier
