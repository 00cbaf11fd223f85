/*
 * Hangs small helpers off a DataStore corruption handler that rethrows. The two view-styling
 * helpers share the selrilix_background_type tag: applyBackgroundType sets it and resetTextView
 * clears it together with the background.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.inflate

import android.database.Cursor
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import java.lang.reflect.Field
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import no.renrolor.tv.R
import org.koin.core.context.GlobalContext
import toast.BackgroundType
import ui.selrilix.SelrilixBackgroundHelper

class ViewHelpers : CorruptionHandler<Any> {

    override suspend fun handleCorruption(e: CorruptionException): Any {
        // Rethrowing makes the DataStore read fail instead of substituting replacement data.
        throw e
    }

    companion object {

        fun <T : Any> Cursor.mapRows(mapper: (Cursor) -> T): List<T> {
            return buildList {
                // An empty cursor makes moveToFirst false, which gives an empty list; the cursor
                // is left open, positioned past its last row.
                if (moveToFirst()) {
                    do {
                        add(mapper(this@mapRows))
                    } while (moveToNext())
                }
            }
        }

        fun resetTextView(view: TextView) {
            view.background = null
            view.setTag(R.id.selrilix_background_type, null)
        }

        // Shifts a 16-byte block left by one bit, reducing with 0x87 when the top bit carries out
        fun ByteArray.doubleBlock(): ByteArray {
            require(size == 16) { "value must be a block." }
            return ByteArray(16).also {
                for (i in 0 until 16) {
                    // Each byte drops its top bit, and every byte but the last gains the next
                    // byte's top bit as its lowest bit.
                    it[i] = ((this[i].toInt() shl 1) and 0xfe).toByte()
                    if (i < 15) {
                        it[i] = (it[i].toInt() or ((this[i + 1].toInt() shr 7) and 0x1)).toByte()
                    }
                }
                // toInt sign-extends, so shr 7 yields -1 when the top bit is set, keeping all of
                // 0x87, and 0 otherwise.
                it[15] = (it[15].toInt() xor (0x87 and (this[0].toInt() shr 7))).toByte()
            }
        }

        /**
         * An inaccessible field leaves target unchanged; any other exception still propagates.
         */
        fun setFieldQuietly(field: Field, target: Any, value: Any?) {
            try {
                field.set(target, value)
            } catch (e: IllegalAccessException) {
                return
            }
        }

        fun applyBackgroundType(view: View, backgroundType: BackgroundType) {
            if (view.background != null) {
                when (backgroundType) {
                    // Outline clipping is enabled only when a background already exists and the
                    // type is one of these two.
                    BackgroundType.RIPPLE_DRAWABLE, BackgroundType.TV_BUTTON_DRAWABLE -> {
                        view.clipToOutline = true
                    }
                    else -> {}
                }
            }
            view.setTag(R.id.selrilix_background_type, backgroundType)

            // This is resolved from the global Koin context, which must be started first.
            val selrilixBackgroundHelper: SelrilixBackgroundHelper = GlobalContext.get().get()

            // The current background is read before it is replaced, so the new drawable can wrap
            // it.
            val backgroundDrawable = selrilixBackgroundHelper.createBackgroundDrawable(view.background, backgroundType)
            view.background = backgroundDrawable

            selrilixBackgroundHelper.applyBackground(view, backgroundType)
        }

        fun ByteArray.sha256Base64(): String {
            val digest = try {
                MessageDigest.getInstance("SHA-256")
            } catch (e: NoSuchAlgorithmException) {
                return ""
            }
            digest.update(this)
            // The 32-byte digest becomes 43 URL-safe characters with no padding or newline.
            return Base64.encodeToString(
                digest.digest(),
                Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP,
            )
        }

    }

}
