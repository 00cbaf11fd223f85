/*
 * Holds fifteen color ints for one theme and moves them through a Parcel as fifteen consecutive
 * ints in declaration order. The CREATOR reads them back by position in that same order. The
 * companion also turns hex strings into color ints, and getLightRipple derives a tint from medium
 * and light.
 */
package no.renrolor.tv.core.ui.theme

import app.theme.argbEvaluator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SelrilixColors(
    val light: Int,
    val white: Int,
    val whiteMedium30: Int,
    val whiteDark30: Int,
    val medium: Int,
    val mediumLight5: Int,
    val mediumLight10: Int,
    val mediumLight20: Int,
    val mediumDark40: Int,
    val medium75: Int,
    val dark: Int,
    val dark75: Int,
    val darkBlack50: Int,
    val disabledOnMedium: Int,
    val disabledOnDark: Int
) : Parcelable {
    /**
     * Passes medium as the start and light as the end to argbEvaluator, so a larger fraction moves
     * the result toward light; the default 0.2 stays close to medium.
     */
    fun getLightRipple(rippleColorMediumToLightPercent : Float = 0.2f): Int{
        return argbEvaluator.evaluate(rippleColorMediumToLightPercent, medium, light) as Int
    }

    override fun describeContents(): Int = 0

    /**
     * This order is the parcel layout, and createFromParcel takes its constructor arguments in the
     * same sequence, so reordering either side shifts every later color.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(light)
        dest.writeInt(white)
        dest.writeInt(whiteMedium30)
        dest.writeInt(whiteDark30)
        dest.writeInt(medium)
        dest.writeInt(mediumLight5)
        dest.writeInt(mediumLight10)
        dest.writeInt(mediumLight20)
        dest.writeInt(mediumDark40)
        dest.writeInt(medium75)
        dest.writeInt(dark)
        dest.writeInt(dark75)
        dest.writeInt(darkBlack50)
        dest.writeInt(disabledOnMedium)
        dest.writeInt(disabledOnDark)
    }

    companion object {
        /**
         * Everything after the first character is parsed as hex before the length is checked, so
         * non-hex text fails with NumberFormatException rather than the Unknown color error.
         */
        fun parseColor(colorString: String): Int {
            val parsed = colorString.substring(1).toLong(16)
            // The length picks the form: "#336699" becomes 0xFF336699 with full alpha, and
            // "#11223344" becomes 0x44112233.
            return when (colorString.length) {
                7 -> 0xFF000000.toInt() or parsed.toInt()
                // #RRGGBBAA is reordered to AARRGGBB
                9 -> colorString.run { substring(length - minOf(2, length)) }
                    .plus(colorString.drop(1).dropLast(2))
                    .toLong(16)
                    .toInt()
                else -> throw IllegalArgumentException("Unknown color")
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SelrilixColors> = object : Parcelable.Creator<SelrilixColors> {
            override fun createFromParcel(parcel: Parcel): SelrilixColors {
                return SelrilixColors(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SelrilixColors?> {
                return arrayOfNulls(size)
            }
        }
    }
}
