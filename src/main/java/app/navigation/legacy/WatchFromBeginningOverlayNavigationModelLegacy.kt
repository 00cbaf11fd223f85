/*
 * Holds what a watch-from-beginning overlay needs: the programme title, start and duration, an
 * image list, a colour flag, and two player models, one for watching live and one for starting
 * over. Both createNavigationModel and createTvNavigationModel return the
 * WatchFromBeginningNavigationModel built from these fields, which wraps the time values and
 * converts each player model. Parcelling writes the fields in declaration order, with the image
 * list as a count followed by each image, and the CREATOR reads them back in the same order.
 */
package app.navigation.legacy

import android.os.Parcel
import android.os.Parcelable
import app.common.ImageSelector
import app.common.NavigationModel
import java.time.Duration
import java.time.Instant
import kotlinx.parcelize.parcelableCreator
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.model.DurationWrapper
import no.renrolor.tv.core.common.navigation.model.InstantWrapper
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel

data class WatchFromBeginningOverlayNavigationModelLegacy(
    val programTitle: String,
    val programStart: Instant,
    val programDuration: Duration,
    val watchLivePlayerNavigationModel: PlayerNavigationModelLegacy,
    val fromBeginningPlayerNavigationModel: PlayerNavigationModelLegacy,
    val imageUrl: List<ImageSelector.Image>,
    val useLiveProgressColor: Boolean,
) : NavigationModel(NavigationType.WATCH_FROM_BEGINNING) {

    override fun createNavigationModel(): NavigationModelPortable {
        return createTvNavigationModel()
    }

    override fun createTvNavigationModel(): WatchFromBeginningNavigationModel {
        return createWatchFromBeginningModel()
    }

    fun createWatchFromBeginningModel() = WatchFromBeginningNavigationModel(
        programTitle,
        InstantWrapper(programStart),
        DurationWrapper(programDuration),
        watchLivePlayerNavigationModel.createNavigationModel(),
        fromBeginningPlayerNavigationModel.createNavigationModel(),
        imageUrl,
        useLiveProgressColor,
    )


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(programTitle)
        // Instant and Duration are Serializable, so they go through Java serialization here and
        // are cast back to their types on read.
        dest.writeSerializable(programStart)
        dest.writeSerializable(programDuration)
        // The player models are written inline with no class name, so the reader must use
        // PlayerNavigationModelLegacy.CREATOR directly and in the same order: live first, then
        // from the beginning.
        watchLivePlayerNavigationModel.writeToParcel(dest, flags)
        fromBeginningPlayerNavigationModel.writeToParcel(dest, flags)

        // The size prefix tells the reader how many images follow; an empty list writes 0 and
        // reads back as an empty list.
        dest.writeInt(imageUrl.size)
        imageUrl.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(if (useLiveProgressColor) 1 else 0)
    }


    companion object CREATOR : Parcelable.Creator<WatchFromBeginningOverlayNavigationModelLegacy> {
        override fun createFromParcel(parcel: Parcel): WatchFromBeginningOverlayNavigationModelLegacy {
            return WatchFromBeginningOverlayNavigationModelLegacy(
                parcel.readString()!!,
                parcel.readSerializable() as Instant,
                parcel.readSerializable() as Duration,
                PlayerNavigationModelLegacy.CREATOR.createFromParcel(parcel),
                PlayerNavigationModelLegacy.CREATOR.createFromParcel(parcel),
                arrayListOf<ImageSelector.Image>().apply {
                    // For example, a prefix of 2 makes two calls to the Image creator obtained
                    // through parcelize, and only then is the colour flag read.
                    repeat(parcel.readInt()) {
                        this.add(parcelableCreator<ImageSelector.Image>().createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WatchFromBeginningOverlayNavigationModelLegacy?> {
            return arrayOfNulls(size)
        }
    }
}
