package no.renrolor.tv.core.ui.theme

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DefaultSelrilixColors(
    val base: SelrilixColors
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes nothing of its own, so its parcel layout is exactly SelrilixColors' fifteen ints.
        // Nested readers rely on that fixed size.
        base.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<DefaultSelrilixColors> {
        override fun createFromParcel(parcel: Parcel): DefaultSelrilixColors =
            DefaultSelrilixColors(SelrilixColors.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<DefaultSelrilixColors?> = arrayOfNulls(size)
    }
}
