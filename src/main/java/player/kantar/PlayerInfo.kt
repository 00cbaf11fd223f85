/*
 * Supplies the player metadata the Kantar SDK's Meta asks for: a player name chosen by whether the
 * app runs on TV, the app's version name and the screen dimensions. Both dimensions come from the
 * current activity's screen size, taken in landscape terms so rotation does not swap them.
 */
package player.kantar

import android.content.pm.PackageManager
import app.common.AppHelper
import app.common.PackageInfos.getPackageInfo2
import app.tasks.ScreenSizeHelper
import de.ixravan.mobile.Meta
import kotlin.math.max
import kotlin.math.min
import timber.log.Timber

class PlayerInfo(
    val screenInfoProvider: ScreenSizeHelper,
    val appHelper: AppHelper,
) : Meta() {
    override fun getPlayerName(): String {
        return if (appHelper.isTv) {
            "Android TV Player"
        }else{
            "Android Player"
        }
    }

    override fun getPlayerVersion(): String {
        // Falls back to "NA" when the version name is null or the package lookup throws
        // NameNotFoundException.
        try {
            val versionName = appHelper.context.getPackageInfo2().versionName
            if (versionName != null) {
                return versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.tag("getAppVersion")
            Timber.e(e)
        }
        return "NA"
    }

    override fun getScreenHeight(): Int {
        val screenWidth = ScreenSizeHelper.getScreenSize(screenInfoProvider.activity()).width
        val screenHeight = ScreenSizeHelper.getScreenSize(screenInfoProvider.activity()).height
        // Height is the shorter side, so a 1080x1920 portrait screen reports 1080. A result of
        // zero or less becomes 1.
        val height = min(screenWidth, screenHeight)
        if (height <= 0) return 1
        return height
    }

    override fun getScreenWidth(): Int {
        val screenWidth = ScreenSizeHelper.getScreenSize(screenInfoProvider.activity()).width
        val screenHeight = ScreenSizeHelper.getScreenSize(screenInfoProvider.activity()).height
        // Width is the longer side, so the same portrait screen reports 1920. Again, zero or less
        // becomes 1.
        val width = max(screenWidth, screenHeight)
        if (width <= 0) return 1
        return width
    }
}
