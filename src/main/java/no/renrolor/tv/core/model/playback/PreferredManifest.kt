/*
 * Parses a manifest preference string into one of three values.
 */
package no.renrolor.tv.core.model.playback

import androidx.annotation.Keep

import java.util.Locale

@Keep
enum class PreferredManifest {
    DEFAULT,
    SYNSTOLK,
    TEGNTOLK;

    companion object {
        fun fromString(string: String?): PreferredManifest {
            // Matching ignores case under Locale.ROOT, so "TEGNTOLK" gives TEGNTOLK, while null,
            // empty or unknown text gives DEFAULT.
            return when (string?.lowercase(Locale.ROOT)) {
                "synstolk" -> SYNSTOLK
                "tegntolk" -> TEGNTOLK
                else -> DEFAULT
            }
        }
    }
}
