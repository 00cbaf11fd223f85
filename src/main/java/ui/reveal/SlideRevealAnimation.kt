/*
 * Reveals a view by sliding it to zero translationY over 300 ms and hides it by sliding it up by
 * slideDistance over 500 ms. Both use the standard interpolator. Each run also changes the
 * elevation of the first ImageView that RevealUtils finds, if there is one.
 */
package ui.reveal

import android.content.res.Resources
import android.view.View
import app.tasks.animateWithCancelOnDetach

/**
 * An animation that slides the revealed content into place and hides the content by sliding it up.
 */
class SlideRevealAnimation(resources: Resources) : RevealAnimation {
    /**
     * These elevation dimensions are rounded to whole pixels and used as the z range.
     */
    private val slideStart: Float = resources.getDimensionPixelSize(R.dimen.default_account_picker_elevation_start).toFloat()
    private val slideEnd: Float = resources.getDimensionPixelSize(R.dimen.default_account_picker_elevation_end).toFloat()

    private val slideDistance: Float = resources.getDimension(R.dimen.reveal_animation_slide_distance)

    /**
     * Z runs from slideStart at fraction 0 to slideEnd at fraction 1. For example, 8 and 2 give
     * 6.5 at fraction 0.25.
     */
    override fun animateIn(view: View) {
        view.animateWithCancelOnDetach()
            .translationY(0f)
            .setDuration(300)
            .setInterpolator(RevealUtils.standardInterpolator)
            .setUpdateListener(
                RevealUtils.createUpdateListener(
                    view = view,
                    startZ = slideEnd,
                    endZ = slideStart,
                    zInterpolation = { 1f - it },
                ),
            )
            .start()
    }

    /**
     * The identity interpolation reverses the in-path, taking z from slideEnd back to slideStart.
     */
    override fun animateOut(view: View) {
        view.animateWithCancelOnDetach()
            .translationY(-slideDistance)
            .setDuration(500)
            .setInterpolator(RevealUtils.standardInterpolator)
            .setUpdateListener(
                RevealUtils.createUpdateListener(
                    view = view,
                    startZ = slideEnd,
                    endZ = slideStart,
                    zInterpolation = { it },
                ),
            )
            .start()
    }
}
