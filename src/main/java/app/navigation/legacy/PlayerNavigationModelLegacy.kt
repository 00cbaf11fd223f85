package app.navigation.legacy

import android.os.Parcel
import android.os.Parcelable
import app.common.NavigationModel
import epg.PlayerSeekTime
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel

/**
 * Player navigation for a program, a channel or a live event; the type tells them apart and the
 * metadata link is what the player loads.
 */
data class PlayerNavigationModelLegacy(
    val id: String,
    override val navigationType: NavigationType,
    val metadataHalLink: SimpleLinkDto,
    val playbackExtras: PlaybackExtras,
    val backLink: SimpleLinkDto? = null,
) : NavigationModel(navigationType) {

    override fun createTvNavigationModel(): PlayerNavigationModel {
        return createNavigationModel()
    }

    override fun createNavigationModel(): PlayerNavigationModel = PlayerNavigationModel(
        id = id,
        metadataHalLink = metadataHalLink,
        playbackExtras = playbackExtras,
        isChannel = navigationType == NavigationType.CHANNEL_PLAYER,
        navigatedFrom = backLink,
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly; the back link is preceded by a 0/1
     * marker telling whether it is present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(navigationType.name)
        metadataHalLink.writeToParcel(parcel, flags)
        parcel.writeParcelable(playbackExtras, flags)
        if (backLink == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backLink.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlayerNavigationModelLegacy> {
        override fun createFromParcel(parcel: Parcel): PlayerNavigationModelLegacy {
            return PlayerNavigationModelLegacy(
                parcel.readString()!!,
                NavigationType.valueOf(parcel.readString()!!),
                SimpleLinkDto.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(PlaybackExtras::class.java.classLoader)!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SimpleLinkDto.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<PlayerNavigationModelLegacy?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * A null seek time is replaced by a normal seek with no position, as in PlayerNavigationModel.
 */
fun PlayerNavigationModelLegacy.withSeekTime(seekTime: PlayerSeekTime?): PlayerNavigationModelLegacy = copy(
    playbackExtras = playbackExtras.copy(
        seekTime = seekTime ?: PlayerSeekTime.NormalSeekTime(null)
    )
)
