/*
 * Turns a bundled Cue back into a Cue through its builder. It also offers two helpers: one tags a
 * modifier with a content and item index pair, and one checks two values for null. apply reads the
 * text first and lays any custom spans onto a copy of it. It then copies each optional field only
 * when its key is present, so absent fields keep the builder's defaults.
 */
package app.channelselector.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import java.util.Objects
import kotlin.jvm.internal.Intrinsics
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import v2.Cue
import v2.CustomSpanBundler
import v2.HorizontalTextInVerticalContextSpan
import v2.RubySpan
import v2.TextEmphasisSpan
import v2.VoiceSpan

object SpannedTextRestorer : i7.Converter {

    /**
     * Either index may be null; both are passed together as one Pair to focusContentIndex, whose
     * modifier is returned.
     */
    fun withFocusPair(
        contentIndex: Int?,
        itemIndex: Int?,
        modifier: androidx.compose.ui.Modifier,
    ): androidx.compose.ui.Modifier {
        val args = Pair(contentIndex, itemIndex)
        return modifier.focusContentIndex(args)
    }

    fun tiedTo(
        slot: Number,
        groupState: Any?,
        groupStateName: String,
        compatibilityAdapter: Any?,
        compatibilityAdapterName: String,
    ) {
        slot.toInt()
        // Each check throws if its value is null, naming the value in the message with the given
        // name string.
        Intrinsics.checkNotNullParameter(groupState, groupStateName)
        Intrinsics.checkNotNullParameter(compatibilityAdapter, compatibilityAdapterName)
    }

    // Rebuilds a cue, including its custom spans, from its bundled form
    override fun apply(bundle: Any?): Any {
        // Despite its name, this is the Cue builder; every field below is set on it, and it is
        // built at the end.
        var text = Cue.Builder()
        // The bundle cast throws ClassCastException for any other argument; without a text entry,
        // no text is set and spans are never read.
        val textContent = (bundle as Bundle).getCharSequence(Cue.FIELD_TEXT)
        if (textContent != null) {
            text.setText(textContent)

            // With no span list, the plain text set above stays as the cue's text.
            val spanArray = bundle.getParcelableArrayList<Bundle>(Cue.FIELD_CUSTOM_SPANS)
            if (spanArray != null) {
                val spannedText = SpannableString.valueOf(textContent)
                for (spanBundle in spanArray) {
                    val start = spanBundle.getInt(CustomSpanBundler.FIELD_START_INDEX)
                    val end = spanBundle.getInt(CustomSpanBundler.FIELD_END_INDEX)
                    val flags = spanBundle.getInt(CustomSpanBundler.FIELD_FLAGS)
                    // The type defaults to -1 when absent, which matches no branch, so that span
                    // is skipped, as are unknown types. A missing start, end or flags entry reads
                    // as 0.
                    val spanType = spanBundle.getInt(CustomSpanBundler.FIELD_TYPE, -1)
                    val spanBundleData = spanBundle.getBundle(CustomSpanBundler.FIELD_PARAMS)

                    when (spanType) {
                        1 -> {
                            // Types 1, 2 and 4 need the params bundle; this throws
                            // NullPointerException when it is missing, and requireNonNull does the
                            // same for a missing string.
                            spanBundleData!!
                            val rubyText = Objects.requireNonNull(spanBundleData.getString(RubySpan.FIELD_TEXT))
                            spannedText.setSpan(RubySpan(rubyText, spanBundleData.getInt(RubySpan.FIELD_POSITION)), start, end, flags)
                        }
                        2 -> {
                            spanBundleData!!
                            spannedText.setSpan(
                                TextEmphasisSpan(
                                    spanBundleData.getInt(TextEmphasisSpan.FIELD_MARK_SHAPE),
                                    spanBundleData.getInt(TextEmphasisSpan.FIELD_MARK_FILL),
                                    spanBundleData.getInt(TextEmphasisSpan.FIELD_POSITION),
                                ),
                                start,
                                end,
                                flags,
                            )
                        }
                        3 -> {
                            // This span takes no params, so a missing params bundle does not
                            // matter here.
                            spannedText.setSpan(HorizontalTextInVerticalContextSpan(), start, end, flags)
                        }
                        4 -> {
                            spanBundleData!!
                            val voiceName = Objects.requireNonNull(spanBundleData.getString(VoiceSpan.FIELD_NAME))
                            spannedText.setSpan(VoiceSpan(voiceName), start, end, flags)
                        }
                    }
                }
                // Replaces the plain text set earlier with the copy that carries every span.
                text.setText(spannedText)
            }
        }

        // A missing key yields null and leaves the alignment unset; a stored value of another type
        // fails the cast.
        val textAlignment = bundle.getSerializable(Cue.FIELD_TEXT_ALIGNMENT) as Layout.Alignment?
        if (textAlignment != null) {
            text.setTextAlignment(textAlignment)
        }

        val multiRowAlignment = bundle.getSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
        if (multiRowAlignment != null) {
            text.setMultiRowAlignment(multiRowAlignment)
        }

        // The bitmap is stored either as a parcelable or as encoded bytes
        val bitmap = bundle.getParcelable<Bitmap>(Cue.FIELD_BITMAP_PARCELABLE)
        if (bitmap != null) {
            text.setBitmap(bitmap)
        } else {
            val byteArray = bundle.getByteArray(Cue.FIELD_BITMAP_BYTES)
            if (byteArray != null) {
                // This is reached only when no parcelable bitmap is stored; the whole array is
                // decoded, from offset 0 through its length.
                text.setBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size))
            }
        }

        val lineKey = Cue.FIELD_LINE
        val lineTypeKey = Cue.FIELD_LINE_TYPE
        // Both keys must be present because the value and its type are set together; an absent key
        // would otherwise read as 0 and replace the builder default.
        if (bundle.containsKey(lineKey) && bundle.containsKey(lineTypeKey)) {
            text.setLine(bundle.getFloat(lineKey), bundle.getInt(lineTypeKey))
        }

        val lineAnchorKey = Cue.FIELD_LINE_ANCHOR
        if (bundle.containsKey(lineAnchorKey)) {
            text.setLineAnchor(bundle.getInt(lineAnchorKey))
        }

        val positionKey = Cue.FIELD_POSITION
        if (bundle.containsKey(positionKey)) {
            text.setPosition(bundle.getFloat(positionKey))
        }

        val positionAnchorKey = Cue.FIELD_POSITION_ANCHOR
        if (bundle.containsKey(positionAnchorKey)) {
            text.setPositionAnchor(bundle.getInt(positionAnchorKey))
        }

        val textSizeKey = Cue.FIELD_TEXT_SIZE
        val textSizeTypeKey = Cue.FIELD_TEXT_SIZE_TYPE
        if (bundle.containsKey(textSizeKey) && bundle.containsKey(textSizeTypeKey)) {
            text.setTextSize(bundle.getFloat(textSizeKey), bundle.getInt(textSizeTypeKey))
        }

        val sizeKey = Cue.FIELD_SIZE
        if (bundle.containsKey(sizeKey)) {
            text.setSize(bundle.getFloat(sizeKey))
        }

        val bitmapHeightKey = Cue.FIELD_BITMAP_HEIGHT
        if (bundle.containsKey(bitmapHeightKey)) {
            text.setBitmapHeight(bundle.getFloat(bitmapHeightKey))
        }

        val windowColorKey = Cue.FIELD_WINDOW_COLOR
        if (bundle.containsKey(windowColorKey)) {
            text.setWindowColor(bundle.getInt(windowColorKey))
        }

        // This runs after setWindowColor, so when the flag is absent or false, clearWindowColor is
        // the last call even if a color was stored.
        if (!bundle.getBoolean(Cue.FIELD_WINDOW_COLOR_SET, false)) {
            text.clearWindowColor()
        }

        val verticalTypeKey = Cue.FIELD_VERTICAL_TYPE
        if (bundle.containsKey(verticalTypeKey)) {
            text.setVerticalType(bundle.getInt(verticalTypeKey))
        }

        val shearDegreesKey = Cue.FIELD_SHEAR_DEGREES
        if (bundle.containsKey(shearDegreesKey)) {
            text.setShearDegrees(bundle.getFloat(shearDegreesKey))
        }

        // The cue is built from whatever fields were set; only the casts and null checks above
        // reject input.
        return text.build()
    }
}
