/*
 * Frame layout that gives each added child a system bars padding listener built from a
 * ControllerInsetsCallback. Children that are already tagged with such a listener are left
 * unchanged.
 */
package no.renrolor.coreui.commonviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import controls.ControllerInsetsCallback
import systembars.SystemBarsPadding

class FullscreenControllerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * ViewGroup's other addView overloads end up in this three-argument form, so children added by
     * inflation or from code both pass through here.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        // Only children that don't already carry a system bars padding listener get one
        if (child.getTag(R.id.tag_system_bars_padding_listener_exoplayer) == null) {
            SystemBarsPadding.setListener(child, ControllerInsetsCallback(1, child))
        }
    }
}
