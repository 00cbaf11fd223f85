/*
 * Chooses a manifest variant from an optional text parameter, matched without regard to case.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep

@Keep
enum class PreferredManifest {
    DEFAULT, SYNSTOLK, TEGNTOLK;

    companion object {
        fun parse(param: String?): PreferredManifest{
            // Null or unrecognised input yields DEFAULT, while "SynStolk" lowercases to "synstolk"
            // and gives SYNSTOLK.
            return when (param?.lowercase()) {
                "synstolk" -> SYNSTOLK
                "tegntolk" -> TEGNTOLK
                else -> DEFAULT
            }
        }
    }
}
