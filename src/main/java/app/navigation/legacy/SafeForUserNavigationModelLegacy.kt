/*
 * Wraps another navigation model under the SAFE_FOR_USER type. The inner model is nested with
 * writeParcelable, which records its class name so that the matching concrete type is rebuilt on
 * read.
 */
package app.navigation.legacy

import android.os.Parcel
import android.os.Parcelable
import app.common.NavigationModel
import no.renrolor.tv.core.common.NavigationType

data class SafeForUserNavigationModelLegacy(
    val navigationModel: NavigationModel
) : NavigationModel(NavigationType.SAFE_FOR_USER) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(navigationModel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SafeForUserNavigationModelLegacy> {
        override fun createFromParcel(parcel: Parcel): SafeForUserNavigationModelLegacy {
            // The class loader lets the recorded inner class be resolved, and the non-null
            // assertion throws if the parcel held a null model.
            return SafeForUserNavigationModelLegacy(parcel.readParcelable<NavigationModel>(SafeForUserNavigationModelLegacy::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<SafeForUserNavigationModelLegacy?> {
            return arrayOfNulls(size)
        }
    }
}
