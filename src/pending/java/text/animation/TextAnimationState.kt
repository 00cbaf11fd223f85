package text.animation

import android.graphics.Path
import android.graphics.RectF
import no.renrolor.tv.feature.vallelin.views.text.AnimationTextView

/**
 * The lists hold Any, so readers must cast each element.
 */
class TextAnimationState(val view: AnimationTextView) {

    val bounds = RectF()

    val path = Path()

    val segments = ArrayList<Any>()

    val cues = ArrayList<Any>()

    val frames = ArrayList<Any>()

}
