/*
 * Resolves which PreferredManifest applies, checking three SharedPreferences slots in priority
 * order: a session value wins outright, then the preferred slot, then the saved slot. Values are
 * written as lowercase enum names through StringPreference, and getManifest parses them back.
 */
package app.region

import android.content.SharedPreferences
import no.renrolor.tv.core.common.model.PreferredManifest

class ManifestPreferences internal constructor(
    sharedPreferences: SharedPreferences,
) {
    private val savedManifest = StringPreference(sharedPreferences, "savedManifestKey")
    private val preferredManifest = StringPreference(sharedPreferences, "preferredManifestKey")
    private val sessionManifest = StringPreference(sharedPreferences, "sessionManifestKey")
        get() = field

    /**
     * Precedence: a non-null session string always wins. Otherwise the preferred slot is used if
     * it parses to something other than DEFAULT, and the saved slot is the fallback.
     */
    fun getManifest(): PreferredManifest {
        val sessionManifestString = sessionManifest.get()
        if (sessionManifestString != null) {
            return PreferredManifest.parse(sessionManifestString)
        } else {
            var savedManifestString: String? = preferredManifest.get()
            val s2 = PreferredManifest.parse(savedManifestString)
            // A preferred value that parses to DEFAULT counts as unset, so the saved slot can
            // still supply the result.
            if (s2 != PreferredManifest.DEFAULT) return s2
            savedManifestString = savedManifest.get()
            return PreferredManifest.parse(savedManifestString)
        }
    }

    fun saveManifest(manifest: PreferredManifest) {
        // Stores the lowercase enum name, for example a constant named X becomes "x", which
        // getManifest later passes to PreferredManifest.parse.
        savedManifest.save(manifest.name.lowercase())
    }

    fun saveSessionManifest(manifest: PreferredManifest) {
        sessionManifest.save(manifest.name.lowercase())
    }
}
