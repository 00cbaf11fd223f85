/*
 * A parcelable playback item for a test stream, pairing a metadata link with the stream type, the
 * seek time to start from and whether playback begins at once. writeToParcel and createFromParcel
 * must keep the same order: link, type name, seek time, flag.
 */
package app.common

import android.os.Parcel
import android.os.Parcelable
import epg.PlayerSeekTime
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType

data class TestStreamPlayable(
    private val metadataUrl: SimpleLinkDto,
    val streamType: StreamType,
    override val seekTime: PlayerSeekTime,
    val playWhenReady: Boolean,
) : PlaybackItem(metadataUrl, seekTime, false) {
    /**
     * Returns the metadata link given to the constructor, the same one passed on to PlaybackItem.
     */
    override val link get() = metadataUrl

    companion object CREATOR : Parcelable.Creator<TestStreamPlayable> {
        override fun createFromParcel(parcel: Parcel) = TestStreamPlayable(
            SimpleLinkDto.CREATOR.createFromParcel(parcel),
            StreamType.valueOf(parcel.readString()!!),
            parcel.readParcelable(TestStreamPlayable::class.java.classLoader)!!,
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<TestStreamPlayable?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        metadataUrl.writeToParcel(parcel, flags)
        parcel.writeString(streamType.name)
        parcel.writeParcelable(seekTime, flags)
        parcel.writeInt(if (playWhenReady) 1 else 0)
    }
}
