/*
 * Wraps a single Uri in a navigation model of type ACCEPT_QR_LOGIN and makes it Parcelable by
 * writing and reading only that Uri.
 */
package app.navigation.legacy

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.common.NavigationModel
import no.renrolor.tv.core.common.NavigationType

data class AcceptQrCodeLoginNavigationModelLegacy(
        val uri: Uri
) : NavigationModel(NavigationType.ACCEPT_QR_LOGIN) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
    }

    companion object CREATOR : Parcelable.Creator<AcceptQrCodeLoginNavigationModelLegacy> {
        override fun createFromParcel(parcel: Parcel): AcceptQrCodeLoginNavigationModelLegacy {
            // The Uri is read back with this class's loader, and the non-null assertion throws if
            // the parcel held a null in its place.
            return AcceptQrCodeLoginNavigationModelLegacy(parcel.readParcelable(AcceptQrCodeLoginNavigationModelLegacy::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<AcceptQrCodeLoginNavigationModelLegacy?> {
            return arrayOfNulls(size)
        }
    }
}
