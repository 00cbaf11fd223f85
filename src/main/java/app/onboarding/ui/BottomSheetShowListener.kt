/*
 * When the dialog is shown, finds the Material bottom sheet container inside it, turns off
 * dragging for it, and makes its background transparent.
 */
package app.onboarding.ui

import android.content.DialogInterface
import android.graphics.Color
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val bottomSheetDialog: BottomSheetDialog) :
    DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The lookup happens at show time rather than at construction, once the dialog has been
        // displayed.
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // If the dialog has no view with that id, the listener leaves everything as it is.
        if (bottomSheet != null) {
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.isDraggable = false
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
