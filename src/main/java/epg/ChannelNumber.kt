package epg

import androidx.annotation.DrawableRes

/**
 * Channel logo by channel id. The logo follows the channel number in the id, so regional variants
 * of a channel share its logo; ids without a number, or with a number that has no logo, give null.
 */
object ChannelNumber {
    private val logos = mapOf(
        1 to (R.drawable.channel_logo_1 to R.drawable.channel_logo_1_white),
        2 to (R.drawable.channel_logo_2 to R.drawable.channel_logo_2_white),
        3 to (R.drawable.channel_logo_3 to R.drawable.channel_logo_3_white),
    )

    /** [white] picks the variant for dark backgrounds. */
    @DrawableRes
    fun iconRes(id: String, white: Boolean): Int? {
        val number = Regex("\\d+").find(id)?.value?.toIntOrNull() ?: return null
        val (logo, whiteLogo) = logos[number] ?: return null
        return if (white) whiteLogo else logo
    }
}
