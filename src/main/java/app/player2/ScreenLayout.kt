package app.player2

import android.content.res.Resources

class ScreenLayout(private val screenStorage: PlayerPreferences) {

    companion object {
        // Compact: not a tablet, not a large screen, and a display wider than 16:9.
        @JvmStatic
        fun isCompactLayout(resources: Resources): Boolean {
            // Both flags come from resources, so they can vary with the device configuration.
            val isTablet = resources.getBoolean(R.bool.is_tablet)
            val isLargeScreen = resources.getBoolean(R.bool.is_large_screen)
            val dm = resources.displayMetrics
            // Height over width below 0.5625; for example, 1080x2400 gives 0.45, while 1080x1920
            // gives exactly 0.5625 and is not wide.
            val isWideAspectRatio = dm.heightPixels.toFloat() / dm.widthPixels < 9f / 16f
            val isCompact = !isTablet && !isLargeScreen && isWideAspectRatio
            return isCompact
        }
    }
}
