/*
 * Holds the mutable state of one text animation for a view: bounds, path, segment rectangles, cue
 * and frame transforms, and a frame timer.
 */
package text.animation

import android.graphics.Path
import android.graphics.RectF
import no.renrolor.tv.feature.vallelin.views.text.AnimationTextView
import ui.animation.FrameTimer

class TextAnimationState(val view: AnimationTextView) {

    val bounds = RectF()

    val path = Path()

    val segments = ArrayList<RectF>()

    val cues = ArrayList<CameraTransform>()

    val frames = ArrayList<CameraTransform>()

    val timer = FrameTimer()

}
