// coil's NetworkObserver is internal to coil; NonNullPrintableObserver implements it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation.legacy

import android.content.Intent
import android.graphics.Canvas
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.fonts.Font
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import app.common.NavigationModel
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import no.renrolor.tv.core.common.NavigationType
import androidx.compose.ui.graphics.ShaderBrush
import coil.network.NetworkObserver

object NavigationUtils {
    /**
     * Bundle and intent key shared by putNavigationModel, setNavigationModel and
     * getNavigationModel, so a model stored by one of them is found by the others.
     */
    private const val NAVIGATE_ARG = "argument:navigationModel"

    @JvmStatic
    fun wrapShader(shader: Shader): ShaderBrush = ShaderBrush(shader)

    @JvmStatic
    fun Encoder.requireJsonEncoder() {
        if (this !is JsonEncoder) {
            throw IllegalStateException(
                "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ${this::class}"
            )
        }
    }

    @JvmStatic
    fun appendCodePoint(codePoint: Int, builder: StringBuilder): StringBuilder = builder.appendCodePoint(codePoint)

    @JvmStatic
    fun Decoder.asJsonDecoder(): JsonDecoder =
        this as? JsonDecoder
            ?: throw IllegalStateException(
                "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ${this::class}"
            )

    @JvmStatic
    fun drawGlyphs(
        canvas: Canvas,
        glyphIds: IntArray,
        glyphIdOffset: Int,
        positions: FloatArray,
        positionOffset: Int,
        glyphCount: Int,
        font: Font,
        paint: Paint
    ) {
        canvas.drawGlyphs(glyphIds, glyphIdOffset, positions, positionOffset, glyphCount, font, paint)
    }

    @JvmStatic
    fun drawPatch(canvas: Canvas, patch: NinePatch, dst: Rect, paint: Paint) {
        canvas.drawPatch(patch, dst, paint)
    }

    @JvmStatic
    fun drawPatch(canvas: Canvas, patch: NinePatch, dst: RectF, paint: Paint) {
        canvas.drawPatch(patch, dst, paint)
    }

    @JvmStatic
    fun findChildViewById(parent: View?, @IdRes id: Int): View? {
        if (parent is ViewGroup) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val v = child.findViewById<View>(id)
                if (v != null) {
                    return v
                }
            }
        }
        return null
    }

    @JvmStatic
    fun putNavigationModel(intent: Intent, navigationModel: NavigationModel) {
        intent.putExtra(NAVIGATE_ARG, navigationModel)
    }

    @JvmStatic
    fun setNavigationModel(fragment: Fragment, navigationModel: NavigationModel) {
        // Creating the Bundle first keeps requireArguments from throwing on a fragment that had no
        // arguments.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        fragment.requireArguments().putParcelable(NAVIGATE_ARG, navigationModel)
    }

    @JvmStatic
    fun getNavigationModel(fragment: Fragment): NavigationType? {
        fragment.arguments?.let {
            val navigation: NavigationModel? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(NAVIGATE_ARG, NavigationModel::class.java)
                } else {
                    it.getParcelable<Parcelable>(NAVIGATE_ARG) as? NavigationModel
                }
            return navigation?.type()
        }
        return null
    }


    /**
     * Network observer that always reports being online and has nothing to release on shutdown.
     */
    object NonNullPrintableObserver : NetworkObserver {
        override val isOnline: Boolean get() = true

        override fun shutdown() {}
    }
}
