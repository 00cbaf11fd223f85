/*
 * Stacks a full-size FogView under a full-size MaskLayout, each on its own hardware layer. The
 * mask's DST_IN paint keeps only the fog pixels that lie under what the mask draws. The whole
 * layout is then added onto whatever is behind it, at 12% opacity. Setting renderables forwards
 * the list to the mask, and setCamera forwards the point to the fog.
 */
package no.renrolor.tv.feature.vallelin.views

import game.render.SceneNode

import android.content.Context
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import fog.FogView
import fog.MaskLayout

class FogLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    val fogView: FogView
    val maskLayout: MaskLayout

    var renderables = ArrayList<SceneNode>()
        set(value) {
            field = value
            maskLayout.renderables = value
        }

    init {
        setLayerType(
            View.LAYER_TYPE_HARDWARE,
            Paint().apply {
                // ADD blending lightens the content below the layout instead of covering it.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
            })
        alpha = .12f

        // The fog is added first and the mask second, so the mask layer composites over the fog.
        fogView = FogView(context).apply {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            this@FogLayout.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        val maskPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        maskLayout = MaskLayout(context).apply {
            this@FogLayout.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            // DST_IN keeps the existing fog only where this layer has alpha.
            setLayerType(View.LAYER_TYPE_HARDWARE, maskPaint)
        }

    }

    fun setCamera(camera: PointF) {
        fogView.setCamera(camera)
    }
}
