package app.tasks

import android.content.res.Configuration

object DisplayUtils {
    fun isLandscape(configuration: Configuration): Boolean =
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun isPortrait(configuration: Configuration): Boolean =
        configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}
