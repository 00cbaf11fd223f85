package no.renrolor.tv.core.ui.selrilix

import android.os.Parcel
import android.text.ParcelableSpan
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.annotation.Keep
import androidx.compose.ui.graphics.toArgb
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import toast.ToastStateFlows

class SelrilixLightColorSpan : CharacterStyle(), UpdateAppearance, ParcelableSpan, KoinComponent {
    private val colorSettings by inject<ToastStateFlows>()

    override fun updateDrawState(textPaint: TextPaint) {
        // Reads the current light colour at every draw, so text follows changes to the Selrilix
        // settings.
        textPaint.color = colorSettings.stateFlow.value.light.toArgb()
    }

    override fun getSpanTypeId() = SPAN_ID

    // Hidden ParcelableSpan method that the framework calls to read the span type
    @Keep
    override fun getSpanTypeIdInternal() = SPAN_ID

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the ARGB value at parcel time; later colour changes are not carried in the
        // parcel.
        dest.writeInt(colorSettings.stateFlow.value.light.toArgb())
    }

    // Hidden ParcelableSpan method, abstract in the framework classes this is compiled against
    override fun writeToParcelInternal(dest: Parcel, flags: Int) = writeToParcel(dest, flags)

    companion object {
        /**
         * Both span-type getters return this value, so they must stay equal.
         */
        internal const val SPAN_ID = 100
    }
}
