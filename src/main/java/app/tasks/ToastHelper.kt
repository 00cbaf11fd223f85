package app.tasks

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import java.lang.ref.WeakReference
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.core.ui.R

/**
 * Helper for creating and showing toasts.
 */
object ToastHelper {

    /**
     * Holds the emulator property value, or null when reading it failed.
     */
    var qemuMainKeys: String? = null

    init {
        // Reads the emulator system property, null when it can't be read
        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure,
            // including a non-string result, leaves the value null.
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val get = systemPropertiesClass.getDeclaredMethod("get", String::class.java)
            get.isAccessible = true
            qemuMainKeys = get.invoke(null, "qemu.hw.mainkeys") as String
        } catch (e: Throwable) {
            qemuMainKeys = null
        }
    }


    fun hideSystemUi(parent: AndroidTvMainActivity) {
        // Replaces all other system UI visibility flags on the decor view with fullscreen.
        parent.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    /**
     * Create a new toast on [context]
     */
    fun showToast(context: Context?, message: String) {
        showToastWithLayout(context, message, R.layout.toast_layout)
    }

    fun showLongToast(context: Context?, message: String) {
        showToastWithLayout(context, message, R.layout.toast_layout_longer)
    }

    private var lastToastView: WeakReference<View>? = null

    /**
     * Does not show a new toast from an activity while the last toast's view is still shown.
     */
    fun showToastWithLayout(context: Context?, message: String, layout: Int) {
        if (context != null) {
            // Only an Activity context can be checked for an existing toast; other contexts always
            // show a new one.
            val decor = (context as? Activity)?.window?.decorView
            // Toast views live in their own window, so the last toast's view is checked instead;
            // one still shown blocks this one.
            if (decor == null || lastToastView?.get()?.isShown != true) {
                //No toast shown, show new toast with our tag
                val toast = Toast(context.applicationContext)
                val toastView = LayoutInflater.from(context).inflate(layout, null)
                toastView.isClickable = false
                val toastText = toastView.findViewById<TextView>(R.id.toastText)!!
                toastText.text = message
                toastView.tag = "TOAST_TAG"
                lastToastView = WeakReference(toastView)

                toast.view = toastView
                //Compute position offset
                val spaceOffset = context.resources.getDimensionPixelSize(R.dimen.unified_actionbar_menu_spacing)

                //Compute gravity
                val isTabletHorizontal = context.resources.getBoolean(R.bool.app_has_top_right_gravity)

                val gravity: Int
                val horizontalOffset: Int

                // On layouts flagged for top-right gravity the toast is inset from the end edge;
                // otherwise it is centered horizontally.
                if (isTabletHorizontal) {
                    horizontalOffset = spaceOffset
                    gravity = Gravity.TOP or Gravity.END
                } else {
                    horizontalOffset = 0
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                }
                // Place the toast below the action bar height
                val attr = TypedValue()
                // The action bar size attribute is resolved to a dimension resource; top is that
                // height plus the spacing, e.g. 56dp + 8dp.
                context.theme.resolveAttribute(android.R.attr.actionBarSize, attr, true)
                val top =
                    spaceOffset + context.resources.getDimensionPixelSize(attr.resourceId)
                toast.setGravity(gravity, horizontalOffset, top)
                // Duration is always long, whichever layout was passed.
                toast.duration = Toast.LENGTH_LONG
                toast.show()
            }
        }
    }
}
