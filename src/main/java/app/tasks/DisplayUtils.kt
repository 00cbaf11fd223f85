package app.tasks

import android.content.res.Configuration

object DisplayUtils {
    /** A tablet's smallest side is at least 600 dp (the film page's recommendation grid reads it). */
    fun isTablet(configuration: Configuration): Boolean = configuration.smallestScreenWidthDp >= 600

    fun isLandscape(configuration: Configuration): Boolean =
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun isPortrait(configuration: Configuration): Boolean =
        configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * True from the size of a large tablet up (smallest width 720 dp, the sw720dp bucket).
     */
    fun isLargeScreen(configuration: Configuration): Boolean =
        configuration.smallestScreenWidthDp >= 720
}

/** Whether the configuration is landscape ([DisplayUtils.isLandscape]). */
fun Configuration.isLandscape(): Boolean = DisplayUtils.isLandscape(this)

/** Whether the configuration is portrait ([DisplayUtils.isPortrait]). */
fun Configuration.isPortrait(): Boolean = DisplayUtils.isPortrait(this)

/**
 * A phone: neither a television (its UI mode) nor a tablet ([DisplayUtils.isTablet]); the channels
 * page reads it to show the channel logo.
 */
fun isPhone(configuration: Configuration): Boolean =
    configuration.uiMode and Configuration.UI_MODE_TYPE_MASK != Configuration.UI_MODE_TYPE_TELEVISION &&
        !DisplayUtils.isTablet(configuration)
