/*
 * Decides whether the device's default browser can show Auth Tabs. It resolves the default VIEW
 * handler, checks that this package exposes a Custom Tabs service, and then compares its version
 * name against per-browser minimums. Only Chrome and Vivaldi can return true; any other package,
 * or no match, gives false.
 */
package no.renrolor.innlogging.library.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.browser.customtabs.CustomTabsService

/**
 * Chrome is checked on its major version only.
 */
private const val MIN_CHROME_VERSION_FOR_AUTH_TABS = 132

//Vivaldi 7.2 has AuthTabs
private const val MIN_VIVALDI_MAJOR_VERSION_FOR_AUTH_TABS = 7
private const val MIN_VIVALDI_MINOR_VERSION_FOR_AUTH_TABS = 2

/**
 * Returns true only for Chrome 132+ or Vivaldi 7.2+ as the default Custom Tabs provider.
 */
internal fun Context.isAuthTabSupported(): Boolean {
    val pm = packageManager
    // Get default VIEW intent handler.
    var activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
    val defaultViewHandlerInfo: ResolveInfo? = pm.resolveActivity(activityIntent, 0)

    // Candidate packages, with the default VIEW handler first.
    val packagesSupportingCustomTabs: MutableList<String> = mutableListOf()
    if (defaultViewHandlerInfo != null) {
        val defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
        // The list starts empty, so these steps leave the default handler as the only candidate.
        val previousList = packagesSupportingCustomTabs.toList()
        packagesSupportingCustomTabs.clear()
        packagesSupportingCustomTabs.add(defaultViewHandlerPackageName)
        packagesSupportingCustomTabs.addAll(previousList)
    }


    // Add `CustomTabsService` to intent
    activityIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    var packageNameToUse: String? = null
    // The first candidate that resolves a Custom Tabs service wins.
    for (packageName in packagesSupportingCustomTabs) {
        activityIntent.setPackage(packageName)
        val servicesInfo: ResolveInfo? = pm.resolveService(activityIntent, 0)
        if (servicesInfo != null) {
            packageNameToUse = packageName
            break
        }
    }
    // On API 30+ the warning is logged and false is returned; on older APIs an unmatched package
    // also falls through to false.
    if (packageNameToUse == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Log.w(
            "CustomTabsClient",
            "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName."
        )
    } else if (packageNameToUse == "com.android.chrome") {
        return verifyPackageVersionSupportsAuthTabs(
            packageName = packageNameToUse,
            minMajorVersion = MIN_CHROME_VERSION_FOR_AUTH_TABS
        )
    } else if (packageNameToUse == "com.vivaldi.browser") {
        return verifyPackageVersionSupportsAuthTabs(
            packageName = packageNameToUse,
            minMajorVersion = MIN_VIVALDI_MAJOR_VERSION_FOR_AUTH_TABS,
            minMinorVersion = MIN_VIVALDI_MINOR_VERSION_FOR_AUTH_TABS
        )
    }
    return false
}

@SuppressLint("QueryPermissionsNeeded")
private fun Context.verifyPackageVersionSupportsAuthTabs(
    packageName: String,
    minMajorVersion: Int,
    minMinorVersion: Int? = null
): Boolean {
    // A package that is not installed yields false.
    return try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        println("$packageName - ${packageInfo.versionName}")

        // For example, "132.0.6834.79" gives major 132; a missing or non-numeric first part counts
        // as 0.
        var currentMajorVersion = packageInfo.versionName?.split(".")?.firstOrNull()?.toIntOrNull() ?: 0

        // The minor version is parsed only when a minimum is given; for example, "7.2.3332.37"
        // gives 2.
        var currentMinorVersion = minMinorVersion?.let {
            packageInfo.versionName?.split(".")?.getOrNull(1)?.toIntOrNull() ?: 0
        }

        if (minMinorVersion != null) {
            // Major and minor are each compared against their minimums: 7.2 passes and 7.1 fails
            // for the Vivaldi limits of 7 and 2.
            return currentMajorVersion >= minMajorVersion && currentMinorVersion!! >= minMinorVersion
        }

        return currentMajorVersion >= minMajorVersion

    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
