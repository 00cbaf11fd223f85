package app.common

import android.content.Context
import android.content.Intent
import android.os.UserManager
import android.provider.Settings

class AppHelper(
    val context: Context
) {

    companion object {
        /**
         * When set to true the app is treated as running on TV; otherwise the boolean `is_tv`
         * from the values/ folder determines if the app is running on TV.
         */
        var tvOverride: Boolean? = null

        /** Set by the splash screen when it is started with the test-mode extra; never reset. */
        var isTestMode: Boolean = false
    }

    val isTv: Boolean get() = tvOverride == true || context.resources.getBoolean(R.bool.is_tv)
    /**
     * A device that counts as TV is never reported as a tablet.
     */
    val isTablet: Boolean get() = !isTv && context.resources.getBoolean(R.bool.is_tablet)
    /** A device with the PC feature, the same check the Snowplow device type uses for Desktop. */
    val isDesktop: Boolean get() = context.packageManager.hasSystemFeature("android.hardware.type.pc")
    /** Neither a TV nor a tablet. */
    val isMobile: Boolean get() = !isTv && !isTablet
    /**
     * Watch from beginning is offered for every ongoing live transmission with a known start; the
     * newer overlay (PlayabilityOverlayViewModel2.buildOverlayState) has no switch for it either.
     */
    fun isWatchFromBeginningEnabled(): Boolean = true

    /**
     * Whether the live page of the slide menu (the TV tab menu's Direkte) exists: on TV. Elsewhere
     * live channels are reached through the channel selector.
     */
    fun isLiveSupported(): Boolean = isTv

    /**
     * Whether the system search's result line names its hit count first, as the reason the hits are
     * listed: in test mode, where the test lab reads it.
     */
    fun showsSearchReason(): Boolean = isTestMode

    /**
     * True in a restricted user profile (one that may not manage accounts), where links out of
     * the app, such as mail links, are not offered.
     */
    fun isRestricted(): Boolean =
        (context.getSystemService(Context.USER_SERVICE) as UserManager).userRestrictions
            .getBoolean(UserManager.DISALLOW_MODIFY_ACCOUNTS, false)

    fun openTvSettings() {
        // Falls back to the generic settings screen when the TV settings package has no launch
        // intent.
        val intent = (context.packageManager.getLaunchIntentForPackage("com.android.tv.settings") ?: Intent(Settings.ACTION_SETTINGS))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
