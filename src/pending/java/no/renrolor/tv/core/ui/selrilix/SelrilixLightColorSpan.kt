package no.renrolor.tv.core.ui.selrilix

import android.os.Parcel
import android.text.ParcelableSpan
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.annotation.Keep
import androidx.compose.ui.graphics.toArgb
import colorstate.FargerikStates
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SelrilixLightColorSpan : CharacterStyle(), UpdateAppearance, ParcelableSpan, KoinComponent {
    private val colorSettings by inject<FargerikStates>()

    override fun updateDrawState(textPaint: TextPaint) {
        // Reads the current light colour at every draw, so text follows changes to the Selrilix
        // settings.
        textPaint.color = colorSettings.settings.value.light.toArgb()
    }

    override fun getSpanTypeId() = SPAN_ID

    // Hidden ParcelableSpan method that the framework calls to read the span type
    @Keep
    fun getSpanTypeIdInternal() = SPAN_ID

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the ARGB value at parcel time; later colour changes are not carried in the
        // parcel.
        dest.writeInt(colorSettings.settings.value.light.toArgb())
    }

    companion object {
        /**
         * Both span-type getters return this value, so they must stay equal.
         */
        internal const val SPAN_ID = 100
    }
}
