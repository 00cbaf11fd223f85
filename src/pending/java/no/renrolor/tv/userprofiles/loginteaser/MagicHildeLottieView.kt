package no.renrolor.tv.userprofiles.loginteaser

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

open class MagicHildeLottieView(context: Context, attrs: AttributeSet?) :
    HildeLottieView(context, attrs) {

    /**
     * Final so subclasses cannot drop the downward shift; translating before super.onDraw moves
     * every frame, e.g. a 400px view draws 88px lower.
     */
    final override fun onDraw(canvas: Canvas) {
        // Push the animation down by 22% of the view height before drawing
        canvas.translate(0f, height * 0.22f)
        super.onDraw(canvas)
    }
}
