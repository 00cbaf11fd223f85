/*
 * Window helpers for activities: entering and leaving immersive full screen, collecting a flow
 * only while an activity is started, and setting picture-in-picture parameters without letting an
 * IllegalStateException escape. Both immersive methods use the insets controller on Android 11 and
 * later and the deprecated system UI flags before that, and on Android 9 and later they also
 * switch the display cutout mode, so clearImmersiveMode undoes each step setImmersiveMode takes.
 */
package app.common

import android.app.Activity
import android.app.PictureInPictureParams
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.core.common.logging.NonFatal

object SystemUiHelper {
    @Suppress("DEPRECATION")
    fun setImmersiveMode(activity: Activity, view: View) {
        // From API 30 the controller hides the status and navigation bars; a swipe shows them for
        // a while, then they hide again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat(activity.window, activity.window.decorView).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // On older levels these flags hide both bars, keep the layout stable so content does
            // not jump when bars show, and with IMMERSIVE_STICKY bars come back only briefly on a
            // swipe.
            view.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        // Lets the window draw into the short-edge cutout so full screen content reaches past the
        // notch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.window.attributes = activity.window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

    @Suppress("DEPRECATION")
    fun clearImmersiveMode(activity: Activity, view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat(activity.window, activity.window.decorView)
                .show(WindowInsetsCompat.Type.systemBars())
        } else {
            // SYSTEM_UI_FLAG_VISIBLE is 0, which clears every flag set by setImmersiveMode at
            // once.
            view.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        // Puts the cutout mode back to the default that setImmersiveMode replaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.window.attributes = activity.window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
            }
        }
    }

    fun notNullOnEach(
        activity: AndroidTvMainActivity,
        flow: Flow<Any?>,
        onEach: (Any) -> Unit
    ) {
        activity.lifecycleScope.launch {
            // The block is cancelled when the activity drops below STARTED and run again when it
            // is started once more, so onEach fires only while started and the flow is collected
            // anew each time.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Nulls are dropped before onEach, and launchIn(this) ties the collection to the
                // repeatOnLifecycle scope, so it stops with that scope.
                flow.filterNotNull().onEach {
                    onEach(it)
                }.launchIn(this)
            }
        }
    }

    fun setPictureInPictureParams(activity: Activity, params: PictureInPictureParams) {
        try {
            activity.setPictureInPictureParams(params)
        } catch (e: IllegalStateException) {
            Logger.report(
                NonFatal(
                    "Failed to set PiP params",
                    "",
                    e
                )
            )
        }
    }
}
