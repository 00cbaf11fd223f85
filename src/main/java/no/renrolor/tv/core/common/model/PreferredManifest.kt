/*
 * Enumerates manifest variants and parses a name into one of them.
 */
package no.renrolor.tv.core.common.model

import androidx.annotation.Keep

@Keep
enum class PreferredManifest {
    DEFAULT,
    SYNSTOLK,
    TEGNTOLK;

    companion object {
        fun parse(preferredManifest: String?): PreferredManifest {
            // Matching ignores case; null or any other text gives DEFAULT.
            return when(preferredManifest?.lowercase()) {
                "synstolk" -> SYNSTOLK
                "tegntolk" -> TEGNTOLK
                else -> DEFAULT
            }
        }
    }
}
