/*
 * Composes one option row of a lazy list. It reads items[index], remembers a ClickAction, a
 * semantics lambda and a FocusModifierFactory, and renders SettingsOptionChip with the item's
 * selection state and title. Only the row at index 0 passes true as the condition for the factory.
 * The factory's modifier makes focusRequester the target when focus moves up from that first
 * option. Scope and index change bits feed the same 0x93 test before any of this runs.
 */
package player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.player2.PlayerSettingOptionUiModel
import app.semantics.SettingSemanticsLambda
import modifiers.ConditionalModifiers

private class SettingItemsContent(
    private val items: List<PlayerSettingOptionUiModel>,
    private val onItemSelected: (PlayerSettingOptionUiModel) -> Unit,
    private val focusRequester: FocusRequester
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var mask = changed
        if ((changed and 6) == 0) {
            val registrationMask = (if (composer.changed(scope)) 4 else 2)
            mask = mask or registrationMask
        }
        if ((changed and 48) == 0) {
            val registrationMask = (if (composer.changed(index)) 32 else 16)
            mask = mask or registrationMask
        }
        // For example, changed 0x80 with an unchanged scope and index gives 0x92, which makes the
        // second argument false.
        if (composer.A(mask and 1, (mask and 0x93) != 0x92)) {
            // An index outside items throws here.
            val item = items[index]
            composer.startReplaceGroup(448610563)
            val isSelected = item.isSelected
            composer.startReplaceGroup(-1633490746)
            val onItemSelected = this.onItemSelected
            // Keyed on both the callback and the item, using or so that both keys are stored on
            // every pass. A click runs onItemSelected(item) first and then item.onSelected().
            val clickChanged = composer.changed(onItemSelected) or composer.changed(item)
            var clickAction = composer.rememberedValue()
            if (clickChanged || clickAction === Composer.Empty) {
                clickAction = ClickAction(onItemSelected, item)
                composer.updateRememberedValue(clickAction)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(5004770)
            // changed compares with equals, so an equal replacement item keeps the old semantics
            // lambda.
            val semanticsChanged = composer.changed(item)
            var semantics = composer.rememberedValue()
            if (semanticsChanged || semantics === Composer.Empty) {
                semantics = SettingSemanticsLambda(1, item)
                composer.updateRememberedValue(semantics)
            }
            composer.endReplaceGroup()
            val semanticsElement = Modifier.then(
                AppendedSemanticsElement(
                    properties = semantics as SemanticsPropertyReceiver.() -> Unit,
                    mergeDescendants = false
                )
            )
            // For example, index 3 passes false as the condition, and index 0 passes true.
            val isFirst = index == 0
            composer.startReplaceGroup(5004770)
            val focusRequester = this.focusRequester
            val requesterChanged = composer.changed(focusRequester)
            var focusModifier = composer.rememberedValue()
            if (requesterChanged || focusModifier === Composer.Empty) {
                // Keyed only on focusRequester, so every row holds an equivalent factory even
                // though only the first row uses it.
                focusModifier = FocusModifierFactory(focusRequester)
                composer.updateRememberedValue(focusModifier)
            }
            composer.endReplaceGroup()
            val settingsChip = ConditionalModifiers.conditional(
                semanticsElement,
                isFirst,
                focusModifier as () -> Modifier
            )
            PlayerSettingsScreen.SettingsOptionChip(
                isSelected,
                clickAction as () -> Unit,
                item.title,
                settingsChip,
                composer,
                0
            )
            // Closes the group opened after reading the item, so every call between the two stays
            // in one replace group.
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
