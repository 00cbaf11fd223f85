/*
 * Keeps at most one child of a season-picker list checked: on each child selection, every attached
 * Checkable child is unchecked first, then the selected child is checked if it is Checkable.
 */
package no.renrolor.tv.seriesandroidtv.seasonpicker.sequential

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import no.renrolor.sytatro.tv.SytaTroRecyclerView

class SequentialSeasonPickerView(context: Context, attrs: AttributeSet) :
        SytaTroRecyclerView(context, attrs) {

    override fun notifyChildSelected(focusedChild: View) {
        super.notifyChildSelected(focusedChild)
        for (i in 0 until childCount) {
            (getChildAt(i) as? Checkable)?.isChecked = false
        }
        (focusedChild as? Checkable)?.isChecked = true
    }
}
