/*
 * Puts two unrelated callbacks behind one function type, chosen by kind. Kind 0 returns an icon
 * tint for an EPG entry: white while it is Present and whiteMedium30 otherwise. Any other kind
 * sets selection semantics on the receiver and returns Unit.
 */
package app.ui.navigation

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import app.epg.ui.SuperEpgEntry
import app.player2.PlayerSettingOptionUiModel
import app.theme.SelrilixComposeColors
import epg.Timeline

private class IconColorOrSemantics(
    private val kind: Int,
    private val source: Any
) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        // Receiver and source are cast without checks, so a mismatch with kind throws
        // ClassCastException.
        return when (kind) {
            0 -> {
                val colors = receiver as SelrilixComposeColors
                val entry = source as SuperEpgEntry
                val color = if (entry.timeline == Timeline.Present) {
                    colors.white
                } else {
                    colors.whiteMedium30
                }
                color
            }
        else -> {
                // Exposes the option to accessibility services as a radio button carrying its
                // selected state.
                val semantics = receiver as SemanticsPropertyReceiver
                semantics.selected = (source as PlayerSettingOptionUiModel).isSelected
                semantics.role = Role.RadioButton
                Unit
            }
        }
    }
}
