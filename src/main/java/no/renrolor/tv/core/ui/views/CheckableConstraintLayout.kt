package no.renrolor.tv.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Custom ConstraintLayout that implements Checkable.
 *
 * The [EXTRA_SPACE] constant stores the number of extra states this View supports.
 * This allows for 1 extra view state: checked.
 */
open class CheckableConstraintLayout : ConstraintLayout, Checkable {
    private var checked = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Returns the current checked state of the View.
     */
    final override fun isChecked(): Boolean = checked

    /**
     * Reserves one slot beyond what subclasses or the framework ask for, so merging the checked
     * state never overflows the array.
     */
    public final override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Increase the number of states to include the checked state
        val drawableState = super.onCreateDrawableState(extraSpace + EXTRA_SPACE)

        if (checked) {
            // Merges with checked state
            View.mergeDrawableStates(drawableState, CHECKED_STATE)
        }

        return drawableState
    }

    /**
     * Not final, so subclasses can react; refreshDrawableState makes selectors pick up
     * state_checked immediately.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
    }

    /**
     * Toggles the checked state of this view.
     */
    final override fun toggle() {
        // Goes through setChecked so overrides, such as check-mark visibility, also run on toggle.
        setChecked(!checked)
    }

    companion object {
        /** Extra space when requesting drawable states for this View  */
        private const val EXTRA_SPACE = 1

        /** Stores the checked state representation for R.attr.state_checked.  */
        private val CHECKED_STATE = intArrayOf(android.R.attr.state_checked)
    }
}
