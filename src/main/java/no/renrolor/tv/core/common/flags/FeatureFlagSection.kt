/*
 * Enum of feature flag sections, and @Keep keeps these constant names through shrinking.
 */
package no.renrolor.tv.core.common.flags

import androidx.annotation.Keep

@Keep
enum class FeatureFlagSection {
    Pages,
    Player,
    Profile,
    VelviBex,
    SeriesAndPrograms,
    Platform,
    EasterEggs,
}
