/*
 * Builds the texts of the device-code screen from Android string resources and holds no state
 * beyond the Resources it is given. formatUserCode spells the code out character by character and
 * places it in the activation URL string. getDeviceCodeTitle picks a title from the screen's
 * DeviceCodeUiState. The companion helper builds a single-part SelrilixString without Resources.
 */
package devicecode

import android.content.res.Resources
import app.compose3.SelrilixString
import app.navigation.legacy.DeviceCodeUiState
import kotlinx.collections.immutable.persistentListOf
import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData

internal class DeviceCodeStrings(val resources: Resources) {
    /**
     * The spelled-out code is the only format argument of activate_remote_url; an empty code gives
     * an empty argument.
     */
    fun formatUserCode(userCode: String): String {
        return userCode.formatForRetailLabel().let {
            resources.getString(R.string.activate_remote_url, it)
        }
    }

    fun getDeviceCodeTitle(
        showPromotionVideo: Boolean,
        deviceCodeScreenData: DeviceCodeScreenData,
    ): String {
        // The when is an expression, so it must cover every DeviceCodeUiState; adding a state
        // needs a branch here.
        return when (deviceCodeScreenData.deviceCodeUiState) {
            is DeviceCodeUiState.ChildrenVelviBex,
            is DeviceCodeUiState.ChildrenVelviBexProceedToUserProfilesAsOverlay,
            -> resources.getString(R.string.children_device_code_title)

            is DeviceCodeUiState.VelviBexWithCustomTitle ->
                resources.getString(R.string.paywall_title_format, deviceCodeScreenData.deviceCodeUiState.customTitle)

            DeviceCodeUiState.EEA -> {
                if (showPromotionVideo) {
                    resources.getString(R.string.paywall_eea_title_default_video)
                } else {
                    resources.getString(R.string.paywall_eea_title_default)
                }
            }

            // This title is a fixed literal rather than a resource, so it does not change with the
            // device locale.
            DeviceCodeUiState.AddMoreAdultProfiles ->
                "Logg på flere profiler"

            is DeviceCodeUiState.Default ->
                resources.getString(R.string.paywall_title_default)
        }
    }

    // Drops the dashes and separates every character, e.g. "AB-CD" becomes "A. B. C. D"
    private fun String.formatForRetailLabel(): String {
        // Prefix and postfix are empty, so only separators are added between characters.
        return replace("-", "").toCharArray().joinToString(". ", prefix = "", postfix = "")
    }

    companion object {
        /**
         * Wraps the activation description text as a single plain part, without needing Resources.
         */
        fun createActivationDescription(activationDescription: String): SelrilixString =
            SelrilixString(persistentListOf(SelrilixString.Part(activationDescription)))
    }
}
