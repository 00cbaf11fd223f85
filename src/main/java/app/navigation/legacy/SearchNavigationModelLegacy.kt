/*
 * Describes navigation to the search screen with an optional query. It converts to a portable
 * SearchNavigationModel carrying the same query, and it parcels that string alone.
 */
package app.navigation.legacy

import android.os.Parcel
import android.os.Parcelable
import app.common.NavigationModel
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel

class SearchNavigationModelLegacy(
        val query: String? = null
) : NavigationModel(NavigationType.SEARCH_FRAGMENT) {

    override fun createNavigationModel(): NavigationModelPortable {
        return SearchNavigationModel(query)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so an absent query comes back as null through readString in
        // createFromParcel.
        parcel.writeString(query)
    }

    companion object CREATOR : Parcelable.Creator<SearchNavigationModelLegacy> {
        override fun createFromParcel(parcel: Parcel): SearchNavigationModelLegacy {
            return SearchNavigationModelLegacy(parcel.readString())
        }

        override fun newArray(size: Int): Array<SearchNavigationModelLegacy?> {
            return arrayOfNulls(size)
        }
    }
}
