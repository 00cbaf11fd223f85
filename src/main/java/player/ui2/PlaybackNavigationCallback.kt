/*
 * Handles the end of a navigation attempt. When a target model is present, it dismisses and passes
 * the target to onSelect. When none is present, it dismisses and shows an error toast if showError
 * is true.
 */
package player.ui2

import android.app.Activity
import android.widget.Toast
import app.common.NavigationModel
import app.navigation.legacy.LinkNavigation
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel

class PlaybackNavigationCallback(
    private val state: NavigationModel?,
    private val navigationModel: PlayerNavigationModel,
    private val onDismiss: () -> Unit,
    private val onSelect: (model: NavigationModel?) -> Unit,
    private val activity: Activity,
) : (Boolean) -> Unit {
    override fun invoke(showError: Boolean) {
        state?.run {
            // A link leading back to the player's navigatedFrom link makes onDismiss run one extra
            // time before the usual call.
            if (this is LinkNavigation && halLink == navigationModel.navigatedFrom) {
                onDismiss()
            }
            onDismiss()
            onSelect(state)
        } ?: run {
            if (showError) {
                Toast
                    .makeText(
                        activity,
                        activity.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT,
                    )
                    .show()
            }
            onDismiss()
        }
    }
}
