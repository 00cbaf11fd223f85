package app.navigation.legacy

import android.os.Parcel
import android.os.Parcelable
import epg.ProgramId
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.navigation.legacy.ScreenType
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import no.renrolor.tv.core.common.toSlug

/**
 * Program page navigation. The id falls back to the link's slug when absent; the seek position
 * and the screen it was opened from are passed on to the program page.
 */
data class ProgramPageNavigationModelLegacy(
    override val halLink: SimpleLinkDto,
    val programId: String?,
    val seekTo: Duration? = null,
    val screenType: ScreenType = ScreenType.OTHER,
) : LinkNavigation(halLink, NavigationType.PROGRAM_PAGE) {

    override fun createTvNavigationModel(): NavigationModelTv {
        return createNavigationModel()
    }

    override fun createNavigationModel(): ProgramNavigationModel = ProgramNavigationModel(
        programId = ProgramId(programId ?: halLink.toSlug()),
        navigatedFrom = screenType,
        seekTime = seekTo,
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly: the link, the id marker and id, the
     * seek marker and milliseconds, then the screen type name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        halLink.writeToParcel(parcel, flags)
        if (programId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(programId)
        }
        if (seekTo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(seekTo.inWholeMilliseconds)
        }
        parcel.writeString(screenType.name)
    }

    companion object CREATOR : Parcelable.Creator<ProgramPageNavigationModelLegacy> {
        override fun createFromParcel(parcel: Parcel): ProgramPageNavigationModelLegacy {
            return ProgramPageNavigationModelLegacy(
                SimpleLinkDto.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong().milliseconds,
                ScreenType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ProgramPageNavigationModelLegacy?> {
            return arrayOfNulls(size)
        }
    }
}
