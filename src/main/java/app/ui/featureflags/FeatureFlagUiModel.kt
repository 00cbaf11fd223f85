/*
 * Holds one titled section of feature flag states for the list.
 */
package app.ui.featureflags

import kotlinx.collections.immutable.ImmutableCollection

data class FeatureFlagUiModel(
    val sectionTitle: String,
    val flags: ImmutableCollection<FeatureFlagViewModel.FeatureFlagState>,
)
