/*
 * Models a playable link with seek time and auto-play flag; withSeekTime returns a copy of the
 * concrete subtype with only the seek time changed.
 */
package app.common

import android.os.Parcelable
import epg.PlayerSeekTime
import no.renrolor.tv.core.common.SimpleLinkDto

sealed class PlaybackItem(
    open val link: SimpleLinkDto,
    open val seekTime: PlayerSeekTime,
    open val autoPlay: Boolean
) : Parcelable {
    fun withSeekTime(playerSeekTime: PlayerSeekTime): PlaybackItem = when (this) {
        is TestStreamPlayable -> copy(seekTime = playerSeekTime)
        is Playable -> copy(seekTime = playerSeekTime)
    }
}
