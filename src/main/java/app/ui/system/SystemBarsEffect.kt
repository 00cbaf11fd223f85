package app.ui.system

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.core.view.WindowCompat

/**
 * Gives the hosting activity's status and navigation bars light icons, for the dark screens that
 * call it. Does nothing without a hosting activity.
 */
@Composable
fun SystemBarsEffect() {
    val activity = LocalActivity.current ?: return
    SideEffect {
        val insetsController = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false
    }
}
