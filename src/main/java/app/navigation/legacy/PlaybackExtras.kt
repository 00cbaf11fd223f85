package app.navigation.legacy

import android.os.Parcelable
import epg.PlayerSeekTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.model.StreamType

/**
 * How the player should start a stream. A cleared seek time is a normal seek with no position,
 * and a passed playability check lets the player skip the check screen.
 */
@Parcelize
@Serializable
data class PlaybackExtras(
    val title: String? = null,
    val seekTime: PlayerSeekTime = PlayerSeekTime.NormalSeekTime(null),
    val playabilityCheckHasPassed: Boolean = false,
    val streamType: StreamType,
    val autoPlay: Boolean = true,
    val startOver: Boolean = false,
) : Parcelable
