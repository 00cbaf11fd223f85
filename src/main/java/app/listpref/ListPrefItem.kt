/*
 * Holds one choice for a list preference, a stored value with an optional label. It builds lists
 * of these choices from string-array resources and moves them through a Parcel. The fields are
 * written in the same order that CREATOR reads them back.
 */
package app.listpref

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable

data class ListPrefItem(val value: String, val displayValue: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(displayValue)
    }

    override fun describeContents() = 0

    object ResourceItemLoader {

        fun createItems(
            resources: Resources,
            arrayId: Int,
            arrayDisplayValuesId: Int?
        ): ArrayList<ListPrefItem> {
            val dataArray = resources.getStringArray(arrayId)
            val dataDisplayValuesArray: Array<out String>?

            if (arrayDisplayValuesId == null) {
                dataDisplayValuesArray = null
            } else {
                dataDisplayValuesArray = resources.getStringArray(arrayDisplayValuesId)
            }

            val listPrefItems = ArrayList(
                dataArray.mapIndexed { index: Int, s: String ->
                    val displayValue: String? = dataDisplayValuesArray?.get(index)
                    return@mapIndexed ListPrefItem(s, displayValue)
                }
            )
            return listPrefItems
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ListPrefItem> =
            object : Parcelable.Creator<ListPrefItem> {

                // Reads value first and displayValue second, matching writeToParcel, and the !!
                // throws if the first string read is null.
                override fun createFromParcel(parcel: Parcel) =
                    ListPrefItem(parcel.readString()!!, parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<ListPrefItem?>(size)
            }
    }
}
