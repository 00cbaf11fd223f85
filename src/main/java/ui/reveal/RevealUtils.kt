package ui.reveal

import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView

/**
 * Utility class for reveal animations.
 */
object RevealUtils {
    /**
     * Shared by ScaleRevealAnimation; SlideRevealAnimation uses standardInterpolator.
     */
    val decelerateInterpolator = PathInterpolator(0.29f, 0.03f, 0f, 1f)
    val standardInterpolator = PathInterpolator(0.12f, 0f, 0f, 1f)

    /**
     * Creates an [ElevationUpdateListener] that progressively updates the elevation of the view's first [ImageView].
     *
     * @param view the view containing the [ImageView] to update the elevation for.
     * @param startZ the starting elevation value.
     * @param endZ the ending elevation value.
     * @param zInterpolation the interpolation function for the elevation animation.
     * @return An ElevationUpdateListener that animates the elevation of the first ImageView found in the hierarchy.
     */
    fun createUpdateListener(
        view: View,
        startZ: Float,
        endZ: Float,
        zInterpolation: (Float) -> Float,
    ): ElevationUpdateListener {
        // Find the first ImageView among the children and grandchildren of the given View.
        val imageView = (view as? ViewGroup)?.let { viewGroup ->
            for (childIndex in 0 until viewGroup.childCount) {
                // getChildAt returns null for an index out of range; inside 0 until childCount
                // this only happens if the children change during the loop.
                val child = viewGroup.getChildAt(childIndex) ?: throw IndexOutOfBoundsException()
                // The search goes two levels deep only; an ImageView nested further down is not
                // found.
                if (child is ViewGroup) {
                    for (grandChildIndex in 0 until child.childCount) {
                        val grandChild = child.getChildAt(grandChildIndex) ?: throw IndexOutOfBoundsException()
                        // The first ImageView at either level wins, in child order; a grandchild
                        // can be chosen before a later direct child.
                        if (grandChild is ImageView) {
                            return@let grandChild
                        }
                    }
                } else if (child is ImageView) {
                    return@let child
                }
            }
            // When the view is a ViewGroup with no ImageView in reach, the result is null, and the
            // fallback cast of a ViewGroup to ImageView is null too.
            return@let null
        } ?: (view as? ImageView)

        // Return an ElevationUpdateListener for the found ImageView.
        return ElevationUpdateListener(
            imageView = imageView,
            startZ = startZ,
            endZ = endZ,
            zInterpolation = zInterpolation,
        )
    }
}
