/*
 * Models a content age limit as a fixed set of singletons, each carrying a display label and a
 * numeric age, with None holding null for both. Every singleton parcels as a single marker int and
 * comes back as the same object, so identity checks hold after a parcel round trip. mapFromString
 * turns a raw label into one of these values.
 */
package no.renrolor.innlogging.library.model

import android.os.Parcel
import android.os.Parcelable

/**
 * value is the label with a trailing plus, such as "12+"; age is the matching number.
 */
sealed class AgeLimit(
    val value: String?,
    val age: Int?
) : Parcelable {
    object None : AgeLimit(null, null) {
        @JvmField
        val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                // The marker int is read and discarded to keep the parcel position in step with
                // writeToParcel; the singleton itself is returned.
                parcel.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only a placeholder value is written, since the singleton holds no state to save.
            parcel.writeInt(1)
        }
    }

    /**
     * Six through Eighteen repeat the None pattern exactly; only the label and age differ.
     */
    object Six : AgeLimit("6+", 6) {
        @JvmField
        val CREATOR: Parcelable.Creator<Six> = object : Parcelable.Creator<Six> {
            override fun createFromParcel(parcel: Parcel): Six {
                parcel.readInt()
                return Six
            }

            override fun newArray(size: Int): Array<Six?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object Nine : AgeLimit("9+", 9) {
        @JvmField
        val CREATOR: Parcelable.Creator<Nine> = object : Parcelable.Creator<Nine> {
            override fun createFromParcel(parcel: Parcel): Nine {
                parcel.readInt()
                return Nine
            }

            override fun newArray(size: Int): Array<Nine?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object Twelve : AgeLimit("12+", 12) {
        @JvmField
        val CREATOR: Parcelable.Creator<Twelve> = object : Parcelable.Creator<Twelve> {
            override fun createFromParcel(parcel: Parcel): Twelve {
                parcel.readInt()
                return Twelve
            }

            override fun newArray(size: Int): Array<Twelve?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object Fifteen : AgeLimit("15+", 15) {
        @JvmField
        val CREATOR: Parcelable.Creator<Fifteen> = object : Parcelable.Creator<Fifteen> {
            override fun createFromParcel(parcel: Parcel): Fifteen {
                parcel.readInt()
                return Fifteen
            }

            override fun newArray(size: Int): Array<Fifteen?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object Eighteen : AgeLimit("18+", 18) {
        @JvmField
        val CREATOR: Parcelable.Creator<Eighteen> = object : Parcelable.Creator<Eighteen> {
            override fun createFromParcel(parcel: Parcel): Eighteen {
                parcel.readInt()
                return Eighteen
            }

            override fun newArray(size: Int): Array<Eighteen?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }
    companion object {
        /**
         * Accepts the bare number or the plus form, so "12" and "12+" both give Twelve with age
         * 12. Any other text, such as "13", and null give None.
         */
        fun mapFromString(value: String?): AgeLimit = when (value) {
            "6", "6+" -> Six
            "9", "9+" -> Nine
            "12", "12+" -> Twelve
            "15", "15+" -> Fifteen
            "18", "18+" -> Eighteen
            else -> None
        }
    }
}
