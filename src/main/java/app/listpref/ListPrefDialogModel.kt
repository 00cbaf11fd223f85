/*
 * Carries the settings for a list preference dialog and flattens them into a Parcel by hand, with
 * CREATOR reading the fields back in the exact order writeToParcel writes them.
 */
package app.listpref

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ListPrefDialogModel(
    val prefKey: String,
    val defaultValue: String,
    val items: ArrayList<ListPrefItem> ,
    val title: String,
    val restartAppOnComplete: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with (dest) {
        writeString(prefKey)
        writeString(defaultValue)
        // Items go out as a count followed by each item's own fields, so the reader knows how many
        // items to read back.
        writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
        writeString(title)
        // The boolean is stored as an int; on reading, any non-zero value counts as true.
        writeInt(if (restartAppOnComplete) 1 else 0)
    }


    companion object CREATOR : Parcelable.Creator<ListPrefDialogModel> {
        override fun createFromParcel(parcel: Parcel): ListPrefDialogModel = with(parcel) {
                // The non-null assertions throw if a string field was written as null.
                val prefKeyFromParcel = readString()!!
                val defaultValueFromParcel = readString()!!

                val numItems = readInt()
                val itemsFromParcel: ArrayList<ListPrefItem> = ArrayList(numItems)
                for (i in 0 until numItems) {
                    itemsFromParcel.add(ListPrefItem.CREATOR.createFromParcel(parcel))
                }

                val titleFromParcel = readString()!!
                val restartAppOnCompleteFromParcel = readInt() != 0
                ListPrefDialogModel(prefKeyFromParcel, defaultValueFromParcel, itemsFromParcel, titleFromParcel, restartAppOnCompleteFromParcel)
            }

        override fun newArray(size: Int): Array<ListPrefDialogModel?> {
            return arrayOfNulls(size)
        }
    }
}
