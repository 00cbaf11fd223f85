package app.pages.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/**
 * Reads a Parcelable argument on every API level; null when the key is absent or holds another
 * type.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    BundleCompat.getParcelable(this, key, T::class.java)
