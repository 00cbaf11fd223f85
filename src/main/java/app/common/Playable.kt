/*
 * Describes an item to play: its id, metadata link, stream type, seek position and start flags,
 * which it hands on to PlaybackItem. It writes itself into a Parcel field by field, and CREATOR
 * reads the fields back in the same order to rebuild it.
 */
package app.common

import android.os.Parcel
import android.os.Parcelable
import epg.PlayerSeekTime
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType

data class Playable(
    val id: String,
    val metadataUrl: SimpleLinkDto,
    val streamType: StreamType,
    override val seekTime: PlayerSeekTime,
    val playWhenReady: Boolean,
    val isAutoPlay: Boolean,
) : PlaybackItem(metadataUrl, seekTime, autoPlay = isAutoPlay) {

    /**
     * Uses PlayerSeekTime.NormalSeekTime(null) as the seek time and turns autoplay on.
     */
    constructor(
        id: String,
        link: SimpleLinkDto,
        streamType: StreamType,
        playWhenReady: Boolean = true,
    ) : this(id, link, streamType, PlayerSeekTime.NormalSeekTime(null), playWhenReady, true)

    override val link: SimpleLinkDto
        get() = metadataUrl

    override fun describeContents(): Int = 0

    /**
     * The field order here must match createFromParcel. Booleans are written as 1 or 0, and the
     * stream type as its enum name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        metadataUrl.writeToParcel(parcel, flags)
        parcel.writeString(streamType.name)
        parcel.writeParcelable(seekTime, flags)
        parcel.writeInt(if (playWhenReady) 1 else 0)
        parcel.writeInt(if (isAutoPlay) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Playable> {

        override fun createFromParcel(parcel: Parcel): Playable {
            // Reads the fields in write order. A null string or an unknown enum name throws.
            return Playable(
                parcel.readString()!!,
                SimpleLinkDto.CREATOR.createFromParcel(parcel),
                StreamType.valueOf(parcel.readString()!!),
                parcel.readParcelable(Playable::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<Playable?> = arrayOfNulls(size)
    }
}
