/*
 * Bundles five DefaultSelrilixColors into one Parcelable by writing them back to back, with no
 * length or marker between them, so the parcel holds five equal-sized blocks. The CREATOR reads
 * the blocks back in the same order: five, nine, thirteen, eighteen, then default.
 */
package no.renrolor.tv.core.ui.theme

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DefaultSelrilixColorSet(
    val five: DefaultSelrilixColors,
    val nine: DefaultSelrilixColors,
    val thirteen: DefaultSelrilixColors,
    val eighteen: DefaultSelrilixColors,
    val default: DefaultSelrilixColors
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        five.writeToParcel(dest, flags)
        nine.writeToParcel(dest, flags)
        thirteen.writeToParcel(dest, flags)
        eighteen.writeToParcel(dest, flags)
        default.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<DefaultSelrilixColorSet> {
        /**
         * Each nested read consumes one fixed-size block, and every block has the same shape, so a
         * mismatch with writeToParcel's order would silently swap variants rather than fail.
         */
        override fun createFromParcel(parcel: Parcel): DefaultSelrilixColorSet {
            return DefaultSelrilixColorSet(
                DefaultSelrilixColors.CREATOR.createFromParcel(parcel),
                DefaultSelrilixColors.CREATOR.createFromParcel(parcel),
                DefaultSelrilixColors.CREATOR.createFromParcel(parcel),
                DefaultSelrilixColors.CREATOR.createFromParcel(parcel),
                DefaultSelrilixColors.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DefaultSelrilixColorSet?> {
            return arrayOfNulls(size)
        }
    }
}
