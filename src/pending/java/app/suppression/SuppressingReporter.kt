/*
 * Adds a suppressed exception directly when the SDK level is unknown or at least 19, and otherwise
 * defers to PlatformSupport.
 */
package app.suppression

import app.platform.PlatformSupport

open class SuppressingReporter : PlatformSupport() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (SdkVersion.sdkInt.let { it == null || it >= 19 }) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    object SdkVersion {
        @JvmField
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
