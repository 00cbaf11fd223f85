/*
 * Returns PackageInfoFlags built from zero, so no extra package query flags are requested.
 */
package app.common;

import android.content.pm.PackageManager;

public final class PackageInfoFlagsCompat {
    public static PackageManager.PackageInfoFlags zeroFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }
}
