/*
 * Keeps directional focus inside this layout by filtering the result of every focus search.
 */
package no.renrolor.tv.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.tasks.hasDescendant

/**
 * A ConstraintLayout that ensures focus navigation stays within its descendants.
 */
open class KeepFocusLayout : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    final override fun focusSearch(focused: View?, direction: Int): View? {
        val next = super.focusSearch(focused, direction)
        // A result that hasDescendant rejects is replaced by focused, so focus stays where it is
        // rather than leaving the layout.
        return if (hasDescendant(next)) next else focused
    }
}
