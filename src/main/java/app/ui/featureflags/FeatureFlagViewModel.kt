package app.ui.featureflags

import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import app.preferences2.FeatureFlagKey
import featureflags.FeatureFlag
import featureflags.FeatureFlagStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class FeatureFlagViewModel(private val featureFlagsRepository: FeatureFlagStore) :
	ViewModel() {

	private val _state = MutableStateFlow(buildUiStates())
	val state = _state.asStateFlow()

	/**
	 * This method builds the categories and it's [FeatureFlagState]
	 */
	private fun buildUiStates(): ImmutableList<FeatureFlagUiModel> {
		var flatIndex = 0
		// Flags are grouped by category name in the order FeatureFlagKey.entries first meets each
		// category, and sorted by key within each group.
		return FeatureFlagKey.entries.groupBy { it.category.name }.map { categoriesMap ->
			// Creates the grouping for a given Category
			FeatureFlagUiModel(
				sectionTitle = categoriesMap.key,
				flags = categoriesMap.value.sortedBy { it.key }.map { featureFlagKey ->
					//Load featureFlag based on remote etc.
					val featureFlag = featureFlagsRepository.resolveFlag(featureFlagKey)
					// The cached flag holds the value the running app uses, and it falls back to
					// the resolved value when nothing is cached, which counts as up to date.
					val storedFlag = featureFlagsRepository.cachedFlags[featureFlagKey] ?: featureFlagsRepository.resolveFlag(featureFlagKey)
					// For an overridden flag the remote value is resolved on its own, so the
					// Default button can still show what removing the override would give.
					val remoteConfig = when (featureFlag) {
						is FeatureFlag.RemoteConfig -> featureFlag
						is FeatureFlag.Overridden -> featureFlagsRepository.resolveRemote(featureFlagKey)
					}
					FeatureFlagState(
						featureFlag = featureFlagKey,
						remoteConfigValue = remoteConfig,
						pickedValue = featureFlag,
						upToDate = storedFlag.isEnabled == featureFlag.isEnabled,
						flatIndex = flatIndex++
					)
				}.toImmutableList()
			)
		}.toImmutableList()
	}

	/**
	 * Sets a forced value. There are 2 flags for each data entity.
	 * config_{flag_key} is the real value chosen
	 * config_override_{flag_key} is the boolean that tells if this value/key is an override.
	 */
	fun setOverride(featureFlag: FeatureFlagKey, enabled: Boolean) {
		// commit = true writes synchronously, so the rebuild below reads the new override and not
		// stale preferences.
		featureFlagsRepository.sharedPreferences.edit(commit = true) {
			putBoolean("config_${featureFlag.key}", enabled)
			putBoolean("config_override_${featureFlag.key}", true)
		}
		// Rebuild the state
		_state.value = buildUiStates()
	}

	/**
	 * Drops the override of [featureFlag], so the remote config value applies again.
	 */
	fun onPickRemoteConfig(featureFlag: FeatureFlagKey) {
		featureFlagsRepository.clearOverrides(listOf(featureFlag))
		_state.value = buildUiStates()
	}


	data class FeatureFlagState(val featureFlag: FeatureFlagKey, val remoteConfigValue: FeatureFlag.RemoteConfig, val pickedValue: FeatureFlag, val upToDate: Boolean, val flatIndex: Int)
}
