package ui.reveal

import android.content.res.Resources
import android.view.View
import android.view.animation.PathInterpolator
import app.tasks.animateWithCancelOnDetach

/**
 * An animation that reveals the content by scaling it to its own size and hides it by scaling it up.
 */
class ScaleRevealAnimation(resources: Resources) : RevealAnimation {
    /**
     * Unused here: both animations use RevealUtils.decelerateInterpolator, so changing this copy
     * has no effect.
     */
    private val decelerateInterpolator = PathInterpolator(0.29f, 0.03f, 0f, 1f)

    /**
     * Both animations pass elevationEnd as startZ and elevationStart as endZ, so the image's z
     * moves from the end value toward the start value.
     */
    private val elevationStart: Float = resources.getDimension(R.dimen.default_account_picker_elevation_start)
    private val elevationEnd: Float = resources.getDimension(R.dimen.default_account_picker_elevation_end)

    /**
     * The extra width the view grows by when it is hidden.
     */
    private val widthPadding: Float = resources.getDimension(R.dimen.fab_selection_indicator_size)

    override fun animateIn(view: View) {
        view
            .animateWithCancelOnDetach()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300)
            .setInterpolator(RevealUtils.decelerateInterpolator)
            .setUpdateListener(
                RevealUtils.createUpdateListener(
                    view = view,
                    startZ = elevationEnd,
                    endZ = elevationStart,
                    zInterpolation = { 1f - it },
                ),
            )
            .start()
    }

    /**
     * Runs 500 ms against 300 ms for the reveal; the same z range is used with a different
     * interpolation function.
     */
    override fun animateOut(view: View) {
        // Grows the view by widthPadding in pixels, e.g. width 200 and padding 40 give scale 1.2;
        // a view that has no width yet keeps a scale of 1.
        val scale = if (view.width > 0) (view.width + widthPadding) / view.width else 1f

        view
            .animateWithCancelOnDetach()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(500)
            .setInterpolator(RevealUtils.decelerateInterpolator)
            .setUpdateListener(
                RevealUtils.createUpdateListener(
                    view = view,
                    startZ = elevationEnd,
                    endZ = elevationStart,
                    zInterpolation = { it },
                ),
            )
            .start()
    }
}
