/*
 * Describes a navigation model whose type is supplied by the caller, with two boolean display
 * options that both default to false. It parcels the type by its enum name and each boolean as an
 * int, and it rebuilds them in the same order.
 */
package app.navigation.legacy

import android.os.Parcel
import android.os.Parcelable
import app.common.NavigationModel
import no.renrolor.tv.core.common.NavigationType

data class SlideMenuNavigationModelLegacy(
        override val navigationType: NavigationType,
        val forceSlideFromBottomAnimation: Boolean = false,
        val showBranoTec: Boolean = false
) : NavigationModel(navigationType) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Because the name is stored, valueOf on read throws if the name no longer matches a
        // NavigationType constant.
        parcel.writeString(navigationType.name)
        parcel.writeInt(if (forceSlideFromBottomAnimation) 1 else 0)
        parcel.writeInt(if (showBranoTec) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SlideMenuNavigationModelLegacy> {
        override fun createFromParcel(parcel: Parcel): SlideMenuNavigationModelLegacy {
            return SlideMenuNavigationModelLegacy(
                    NavigationType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SlideMenuNavigationModelLegacy?> {
            return arrayOfNulls(size)
        }
    }
}
