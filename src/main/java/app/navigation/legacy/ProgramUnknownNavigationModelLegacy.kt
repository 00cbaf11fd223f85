/*
 * Carries one link as a PROGRAM_UNKNOWN navigation model. Parcelling delegates to the link's own
 * writeToParcel and CREATOR, so the parcel holds the link's fields with no class name before them.
 */
package app.navigation.legacy

import android.os.Parcel
import android.os.Parcelable
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto

data class ProgramUnknownNavigationModelLegacy(
        override val halLink: SimpleLinkDto
) : LinkNavigation(halLink, NavigationType.PROGRAM_UNKNOWN) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        halLink.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ProgramUnknownNavigationModelLegacy> {

        override fun createFromParcel(parcel: Parcel): ProgramUnknownNavigationModelLegacy {
            // This must mirror writeToParcel: the link is read directly with its CREATOR because
            // no class name was written ahead of it.
            return ProgramUnknownNavigationModelLegacy(SimpleLinkDto.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ProgramUnknownNavigationModelLegacy?> {
            return arrayOfNulls(size)
        }
    }
}
