package app.http

import android.content.Context
import android.os.Build
import app.common.PackageInfos.getPackageInfo2

/**
 * The User-Agent this app sends: package name and version, then the Android release and device.
 */
object AppUserAgent {
    fun buildUserAgent(context: Context): String {
        val versionName = context.getPackageInfo2().versionName
        return "${context.packageName}/$versionName (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
    }
}
