/*
 * Navigation model that carries a HAL link and a NavigationType and is parcelled by hand: the link
 * is written first and the type's enum name after it, and Creator reads them back in that same
 * order.
 */
package app.navigation.legacy

import android.os.Parcel
import android.os.Parcelable
import app.common.NavigationModel
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto

open class LinkNavigation(
    open val halLink: SimpleLinkDto,
    override val navigationType: NavigationType
) : NavigationModel(navigationType), Parcelable {
    final override fun type(): NavigationType = navigationType

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        halLink.writeToParcel(parcel, flags)
        parcel.writeString(type().name)
    }

    class Creator : Parcelable.Creator<LinkNavigation> {
        override fun createFromParcel(parcel: Parcel): LinkNavigation? {
            // Always rebuilds a plain LinkNavigation, and valueOf throws if the stored name is not
            // a current NavigationType constant.
            return LinkNavigation(SimpleLinkDto.CREATOR.createFromParcel(parcel), NavigationType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<LinkNavigation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkNavigation> = Creator()
    }
}
