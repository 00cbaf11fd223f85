/*
 * Constraint layout whose focus search can be taken over by an optional override object.
 */
package no.renrolor.coreui.commonviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import focus.FocusSearchOverride

class FocusSearchOverrideableConstraintLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    var focusSearchOverride: FocusSearchOverride? = null

    override fun focusSearch(
        focused: View?,
        direction: Int,
    ): View? {
        val override = focusSearchOverride?.focusSearch(focused, direction)
        // If there is no override, or it returns null, the normal ConstraintLayout search decides.
        return override ?: super.focusSearch(focused, direction)
    }
}
