/*
 * Combines one base set of intervals with a list of override entries.
 */
package no.renrolor.tv.core.profiles

import androidx.annotation.Keep

@Keep
data class ProfilePickerRulesDto(
    val base: Base,
    val overrides: List<Overrides>,
)
