/*
 * Builds a toast whose view is inflated from a custom layout, recolored by a colorizer each time a
 * color state flow emits, and positioned by device type. The constructor inflates the view, then
 * starts or defers a lifecycle-bound collection job depending on whether the view is attached. It
 * registers detach handling that cancels that job, then sets gravity and offsets. The colorizer
 * and the flows come lazily from Koin injection. Factory.create sets the text and picks the
 * duration from its length.
 */
package toast

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import no.renrolor.tv.R
import ui.selrilix.SelrilixViewColorizer
import app.common.AppHelper
import common.deviceName
import display.NavBarSettings
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint(value = ["InflateParams"])
class SelrilixToast(private val context: FragmentActivity) : Toast(context), KoinComponent {

  companion object {
    /**
     * Same value as the platform Toast.LENGTH_SHORT, 0; Factory.create uses it for texts of 40
     * characters or fewer.
     */
    const val LENGTH_SHORT: Int = 0
  }

  /**
   * Both are resolved only on first access of value, which happens inside the collection
   * coroutine.
   */
  private val viewManagerLazy: Lazy<SelrilixViewColorizer> = inject<SelrilixViewColorizer>()
  private val topicsLazy: Lazy<ToastStateFlows> = inject<ToastStateFlows>()
  /**
   * Each launch below cancels the previous job before storing the new one.
   */
  private var attachJob: Job? = null

  init {
    // Inflated with a null root, so the root's layout parameters from the layout file are not
    // applied; the lint warning for this is suppressed on the class.
    view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null)
    view?.let { v ->
      if (v.isAttachedToWindow) {
        attachJob?.cancel()
        // flowWithLifecycle pauses collection while the activity is below STARTED and resumes it
        // afterwards; each emission reapplies the colorizer to the whole view tree.
        attachJob = context.lifecycleScope.launch {
          topicsLazy.value.stateFlow.flowWithLifecycle(context.lifecycle)
            .collect {
              (view as? android.view.ViewGroup)?.run { viewManagerLazy.value.applyToTree(this) }
            }
        }
      } else {
        // Not yet attached: the collection starts only once the view is attached to a window.
        v.addOnAttachStateChangeListener(
          object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
              attachJob?.cancel()
              attachJob = context.lifecycleScope.launch {
                // The toast's view is named through this@SelrilixToast because the listener's view
                // parameter shadows the property.
                topicsLazy.value.stateFlow.flowWithLifecycle(context.lifecycle)
                  .collect {
                    (this@SelrilixToast.view as? android.view.ViewGroup)?.run { viewManagerLazy.value.applyToTree(this) }
                  }
              }
            }

            // Detach stops the recolor job and removes this listener.
            override fun onViewDetachedFromWindow(arg0: View) {
              // If we only need the event once, remove the listener
              v.removeOnAttachStateChangeListener(this)
              // Because the listener is removed first, a later reattach does not restart the
              // collection.
              attachJob?.cancel()
            }
          }
        )
      }
    }
    // Here detach cleanup is registered only when the view is already attached. An unattached view
    // has its job cancelled on detach by the listener above.
    view?.let { v ->
      if (v.isAttachedToWindow) {
        v.addOnAttachStateChangeListener(
          object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) = Unit
            override fun onViewDetachedFromWindow(arg0: View) {
              // If we only need the event once, remove the listener
              v.removeOnAttachStateChangeListener(this)
              attachJob?.cancel()
            }
          }
        )
      } else {
        attachJob?.cancel()
      }
    }
    // The TV branch applies when the app-level override is true or the is_tv resource is set, and
    // it anchors the toast at top end with the same pixel margin for x and y.
    val handledByApp = AppHelper.tvOverride == true || context.resources.getBoolean(R.bool.is_tv)
    if (handledByApp) {
      val toastTopMarginMDim = context.resources.getDimensionPixelSize(R.dimen.toast_top_margin_tv)
      setGravity(Gravity.END or Gravity.TOP, toastTopMarginMDim, toastTopMarginMDim)
    } else {
      // metrics is an (xOffset, yOffset) pair passed to setGravity with top-center gravity.
      val metrics = context.resources.run {
        val checkNav = getBoolean(R.bool.toast_below_action_bar)
        if (checkNav) {
          val tv = TypedValue()
          // Resolves the theme's action bar size to a dimension resource, then adds the extra
          // below-action-bar offset to give the y offset, with a zero x offset.
          context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
          val actionbarHeight = context.resources.getDimensionPixelSize(tv.resourceId)
          Pair(0, getDimensionPixelSize(R.dimen.toast_offset_below_action_bar) + actionbarHeight)
        } else {
          var result = 0
          // A CyanogenMod os.version exempts the listed devices from the no-offset rule.
          val osVersion = System.getProperty("os.version")
          val isCyanogenMod = osVersion != null && osVersion.lowercase(Locale.ROOT).contains("cyanogenmod")
          // These devices get no offset unless they run CyanogenMod
          val noNavBar = !isCyanogenMod && (deviceName == "asus asus transformer pad tf300tg"
            || deviceName == "asus asus transformer pad tf700t"
            || deviceName == "asus asus transformer pad tf701t"
            || deviceName == "asus padfone t004")
          if (!noNavBar) {
            val orientation = configuration.orientation
            val portrait = orientation == Configuration.ORIENTATION_PORTRAIT
            // Navigation bar height is measured only on tablets or in portrait, so phones in
            // landscape keep result at 0.
            if (getBoolean(R.bool.is_tablet) || portrait) {
              var hasNavBar = true
              // For the listed devices the resource lookup is skipped and hasNavBar stays true.
              if (deviceName != "samsung gt-n8010" && deviceName != "rockchip mk808"
                && deviceName != "samsung gt-n8020" && deviceName != "samsung gt-n8000"
              ) {
                // Get navbar resource
                val resourceId: Int = getIdentifier("config_showNavigationBar", "bool", "android")
                // getIdentifier returns 0 for a missing resource; in that case a permanent menu
                // key means no navigation bar, and without one hasNavBar stays true.
                if (resourceId != 0) {
                  val showNavigationBar = getBoolean(resourceId)
                  // An override of "1" hides the navigation bar, "0" shows it
                  hasNavBar = when (NavBarSettings.navBarOverride) {
                    "1" -> false
                    "0" -> true
                    else -> showNavigationBar
                  }
                } else if (ViewConfiguration.get(context).hasPermanentMenuKey()) {
                  // Hardware menu key means no navigation bar
                  hasNavBar = false
                }
              }
              if (hasNavBar) {
                val height: String = if (portrait) {
                  "navigation_bar_height"
                } else {
                  "navigation_bar_height_landscape"
                }
                // Portrait and landscape heights are separate system dimens, and a missing one
                // leaves result at 0.
                val height_resource: Int = getIdentifier(height, "dimen", "android")
                if (height_resource > 0) {
                  result = getDimensionPixelSize(height_resource)
                }
              }
            }
          }
          // Half the navigation bar height becomes the x offset, e.g. a 96 px bar gives (48, 0).
          Pair(result / 2, 0)
        }
      }
      setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, metrics.first, metrics.second)
    }
  }

  /**
   * A null text leaves the layout's own text and the toast's default duration untouched.
   */
  object Factory {
    @JvmStatic
    fun create(activity: FragmentActivity, text: String?): SelrilixToast {
      return SelrilixToast(activity).also {
        if (text != null) {
          it.view?.findViewById<TextView>(R.id.toastText)?.run { setText(text) }
          // A 41-character text gets LENGTH_LONG; 40 or fewer get LENGTH_SHORT.
          it.setDuration(if (text.length > 40) Toast.LENGTH_LONG else LENGTH_SHORT)
        }
      }
    }

    @JvmStatic
    fun createWithText(activity: FragmentActivity, text: String?): SelrilixToast {
      // Gives the same result as create; both are static so Java callers can reach them.
      return create(activity, text)
    }

  }
}
