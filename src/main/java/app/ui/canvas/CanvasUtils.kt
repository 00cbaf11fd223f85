/*
 * Groups static helpers for canvas clipping, numeric clamping, span validation and picking the
 * most visible callable descriptor. The class also serves as a Gson object constructor. The clip
 * helpers pass straight through to Canvas.clipOutPath and Canvas.clipOutRect, which need Android
 * API level 26 or higher.
 */
package app.ui.canvas

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import com.google.gson.internal.ObjectConstructor
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities

class CanvasUtils : ObjectConstructor<Any> {

    companion object {

        @JvmStatic
        fun validateSpan(span: Int): Long {
            // Spans of zero or less throw; any other span is returned as a Long.
            if (span <= 0) {
                throw IllegalArgumentException("The span value should be higher than 0")
            }
            return span.toLong()
        }

        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            // The min check runs first, so when min is above max the result is min: clampFloat(5f,
            // 10f, 3f) returns 10f.
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            // Uses the same order as clampFloat; for example, clampInt(-4, 0, 100) returns 0 and
            // clampInt(250, 0, 100) returns 100.
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        @JvmStatic
        fun clipOutPath(canvas: Canvas, path: Path): Boolean {
            // The Boolean is Canvas's report of whether the resulting clip is non-empty.
            return canvas.clipOutPath(path)
        }

        @JvmStatic
        fun clipOutFloatRect(canvas: Canvas, att1: Float, att2: Float, att3: Float, att4: Float): Boolean {
            // The arguments go in Canvas order: left, top, right, bottom.
            return canvas.clipOutRect(att1, att2, att3, att4)
        }

        @JvmStatic
        fun clipOutIntRect(canvas: Canvas, att1: Int, att2: Int, att3: Int, att4: Int): Boolean {
            return canvas.clipOutRect(att1, att2, att3, att4)
        }

        @JvmStatic
        fun clipOutRect(canvas: Canvas, recto: Rect): Boolean {
            return canvas.clipOutRect(recto)
        }

        @JvmStatic
        fun clipOutRectF(canvas: Canvas, recto: RectF): Boolean {
            return canvas.clipOutRect(recto)
        }

        // A later element replaces the current one only when the comparison says it is more visible;
        // an incomparable pair keeps the current one.
        @JvmStatic
        fun findMaxVisibility(graphsNavigationModelList: LinkedList<CallableMemberDescriptor>): CallableMemberDescriptor {
            graphsNavigationModelList.isEmpty()
            var model = null as CallableMemberDescriptor?
            for (navigationModel in graphsNavigationModelList) {
                if (model == null || (DescriptorVisibilities.compare(model.visibility, navigationModel.visibility) ?: 0) < 0) {
                    model = navigationModel
                }
            }
            // An empty list never assigns model, so this throws NullPointerException.
            return model!!
        }
    }

    /**
     * Each call returns a new, empty ConcurrentHashMap.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }
}
