package app.preferences

import androidx.compose.runtime.DisposableEffectResult
import app.focus.FocusRequesters
import app.ui.compose2.attemptFocus

/**
 * Runs when the settings dialog leaves the composition and moves focus back to the last
 * focused item.
 */
class SettingsDisposeEffect(
    private val viewModel: SettingsViewModel,
    private val focusRequesters: FocusRequesters,
) : DisposableEffectResult {
    /**
     * Called by the DisposableEffect when the info dialog leaves the composition.
     */
    override fun dispose() {
        // The advanced settings password ("login") dialog state is cleared before focus is restored.
        viewModel.dismissAdvancedSettingsPasswordDialog()
        // Focus returns to the last index recorded by focusRequester.
        focusRequesters.getFocusRequester(focusRequesters.focusIndexTracker.intValue).attemptFocus(
            "SettingsFragmentAndroidTv onDispose",
        )
    }
}
