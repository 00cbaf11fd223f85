/*
 * Two-value screen classification; @Keep preserves the entry names from code shrinking.
 */
package no.renrolor.tv.core.common.navigation.legacy

import androidx.annotation.Keep

@Keep
public enum class ScreenType {
    SERIES,
    OTHER,
}
