/*
 * Hosts the mobile app's Compose content after installing the splash screen, forcing night mode
 * and drawing edge to edge. It logs app start and user interaction through the view model on the
 * IO dispatcher. notInPictureInPicture is set by picture-in-picture changes and cleared in
 * onResume. It lets onConfigurationChanged skip recreating the activity while the activity is
 * leaving picture-in-picture.
 */
package no.renrolor.tv.view

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.viewModelScope
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.mainscreen.ComposableSingletons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import linkpulse.LinkpulseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivityPortable : AppCompatActivity() {
    private val splashViewModel: LinkpulseViewModel by viewModel()

    /**
     * True from leaving picture-in-picture until the next onResume; while true, configuration
     * changes don't recreate the activity.
     */
    private var notInPictureInPicture = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Recreates only when outside picture-in-picture and not just back from it; a change
            // while in picture-in-picture keeps the current instance.
            if (!isInPictureInPictureMode && !notInPictureInPicture) recreate()
        } else {
            // If api < 24 we don't know which state we are in.. let's recreate anyway..
            recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate for the splash screen to be attached to this activity.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // Forces dark mode as the app-wide default whenever any other default is set.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        // Turn on edge-to-edge
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.Transparent.toArgb(), Color.Transparent.toArgb()),
            navigationBarStyle = SystemBarStyle.light(Color.Transparent.toArgb(), Color.Transparent.toArgb()),
        )

        // viewModelScope survives activity recreation, and the IO dispatcher keeps logging off the
        // main thread.
        splashViewModel.viewModelScope.launch(Dispatchers.IO) {
            splashViewModel.logAppStart()
        }

        setContent {
            ComposableSingletons.content()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        notInPictureInPicture = !isInPictureInPictureMode
    }

    override fun onResume() {
        super.onResume()

        notInPictureInPicture = false
    }

    override fun onPause() {
        super.onPause()

        splashViewModel.viewModelScope.launch(Dispatchers.IO) {
            splashViewModel.storeUserInteraction()
        }
    }

    /**
     * Each touch or key event launches a new coroutine that stores the interaction.
     */
    override fun onUserInteraction() {
        splashViewModel.viewModelScope.launch(Dispatchers.IO) {
            splashViewModel.storeUserInteraction()
        }
    }
}
