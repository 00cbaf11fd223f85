/*
 * Carries extra query parameters for the login URL across Android parcels as a string-to-string
 * map. writeToParcel writes the entry count and then alternating key and value strings. CREATOR
 * reads them back in that same order to rebuild the map.
 */
package no.renrolor.innlogging.androidservice.ui

import android.os.Parcel
import android.os.Parcelable

data class AdditionalUrlParameters(val parameters: HashMap<String, String> = HashMap()) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            this@AdditionalUrlParameters.parameters.let {
                writeInt(it.size)
                it.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalUrlParameters> {

            override fun createFromParcel(parcel: Parcel): AdditionalUrlParameters {
                parcel.run {
                    val readInt = readInt()
                    return AdditionalUrlParameters(
                        HashMap<String, String>(readInt).run {
                            for (i in 0 until readInt) {
                                // Reads the key, then the value, matching the write order. A null
                                // string in the parcel makes the !! throw, and a repeated key
                                // keeps its last value.
                                this[readString()!!] = readString()!!
                            }
                            this
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<AdditionalUrlParameters?> = arrayOfNulls(size)
        }
    }

}
