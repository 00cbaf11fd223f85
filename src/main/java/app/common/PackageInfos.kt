/*
 * Small device helpers: reading this app's own PackageInfo with the call that suits the SDK level,
 * checking whether picture-in-picture may be used, and playing a one-off sound whose player frees
 * itself when playback ends.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Build
import logging.Logger
import java.io.IOException

object PackageInfos {

    fun Context.getPackageInfo2(): PackageInfo {
        // From Android 13 the flags are passed as PackageInfoFlags; older levels take a plain int,
        // here 0 for no extra data.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))!!
        } else {
            packageManager.getPackageInfo(packageName, 0)!!
        }
    }

    /**
     * Check if current device has a system feature for Picture-In-Picture (PiP) and allowed
     * @return true when PiP is supported and allowed
     * */
    fun isPictureInPictureSupported(activity: Activity): Boolean {
        // Only checked from API 26 (Android 8.0)
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                activity.packageManager
                    ?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true &&
                !(AppHelper.tvOverride == true || activity.resources.getBoolean(R.bool.is_tv))

    }

    fun playSound(context: Context?, soundResourceId: Int) {
        // A null context plays nothing and logs nothing.
        if (context == null) return
        try {
            // create returns null when the resource cannot be prepared; that case is logged and
            // the method returns.
            val soundPlayer = MediaPlayer.create(context, soundResourceId)
            if (soundPlayer == null) {
                Logger.log("Could not play sound")
                return
            }
            // Each call makes its own player, and only this listener releases it, so it must be
            // set before start.
            soundPlayer.setOnCompletionListener { soundPlayer.release() }
            soundPlayer.start()
        } catch (e: IOException) {
            Logger.log("Could not play sound")
        } catch (e: IllegalStateException) {
            Logger.log("Could not play sound")
        }
    }
}
