// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Analytics settings
// given to NpawPlugin.Builder; the stand-in keeps them but reports nothing.
package com.npaw.core.options

class AnalyticsOptions(builder: Builder) {

    private val appName: String? = builder.appName
    private val appReleaseVersion: String? = builder.appReleaseVersion

    var autoDetectBackground: Boolean = true

    var deviceBrand: String? = null
    var deviceModel: String? = null
    var deviceType: String? = null
    var deviceCode: String? = null
    var deviceOsName: String? = null
    var deviceOsVersion: String? = null

    class Builder {
        internal var appName: String? = null
        internal var appReleaseVersion: String? = null

        fun appName(appName: String?): Builder = apply { this.appName = appName }

        fun appReleaseVersion(appReleaseVersion: String?): Builder =
            apply { this.appReleaseVersion = appReleaseVersion }
    }
}
