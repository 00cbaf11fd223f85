/*
 * Composes one category row of a lazy list. It reads items[index], then builds a modifier from
 * three remembered parts: semantics, a focus requester hook passed with item.isSelected as its
 * condition, and a focus-state handler. It then renders SettingsItemChip. After the chip it checks
 * whether the device type is TV and builds a remembered SelectedSettingCoroutine, which requests
 * focus only on TV for a selected item, and passes that coroutine to G5.g_2.b together with Unit.
 * Each remembered value sits in its own replace group and is rebuilt only when its keys change or
 * nothing is stored yet.
 */
package player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.player2.PlayerSettingCategoryUiModel
import app.settings.CategoryFocusLambda
import app.settings.CategorySemanticsLambda
import app.theme.DeviceType
import app.theme.DeviceTypes
import app.theme.Localization
import modifiers.ConditionalModifiers
import kotlinx.coroutines.CoroutineScope

private class SettingItemContent(
    private val items: List<PlayerSettingCategoryUiModel>,
    private val focusRequester: FocusRequester
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var mask = changed
        // Scope bits use 4 for changed and 2 for unchanged; the index bits below use 32 and 16.
        if ((changed and 6) == 0) {
            val registrationMask = (if (composer.changed(scope)) 4 else 2)
            mask = mask or registrationMask
        }
        if ((changed and 48) == 0) {
            val registrationMask = (if (composer.changed(index)) 32 else 16)
            mask = mask or registrationMask
        }
        // For example, changed 0x80 with an unchanged scope and index gives 0x92, which makes the
        // second argument false; any other combination makes it true.
        if (composer.A(mask and 1, (mask and 0x93) != 0x92)) {
            // An index outside items throws here.
            val item = items[index]
            composer.startReplaceGroup(-188470752)
            val isSelected = item.isSelected
            val title = Localization.localizedTitle(item.titleRes, composer)
            val icon = item.icon.painter(composer)
            composer.startReplaceGroup(5004770)
            // changedInstance compares by identity, so a new item instance rebuilds the semantics
            // lambda even if it is equal to the old one.
            val semanticsChanged = composer.changedInstance(item)
            var clickAction = composer.rememberedValue()
            if (semanticsChanged || clickAction === Composer.Empty) {
                clickAction = CategorySemanticsLambda(1, item)
                composer.updateRememberedValue(clickAction)
            }
            composer.endReplaceGroup()
            // Descendant semantics are not merged into this node.
            val semanticsElement = Modifier.then(
                AppendedSemanticsElement(
                    properties = clickAction as SemanticsPropertyReceiver.() -> Unit,
                    mergeDescendants = false
                )
            )
            composer.startReplaceGroup(5004770)
            val focusRequester = this.focusRequester
            val requesterChanged = composer.changed(focusRequester)
            var focusModifier = composer.rememberedValue()
            // Keyed only on focusRequester, so the same lambda serves every item; whether it is
            // offered depends on item.isSelected.
            if (requesterChanged || focusModifier === Composer.Empty) {
                focusModifier = FocusRequesterLambda(focusRequester)
                composer.updateRememberedValue(focusModifier)
            }
            composer.endReplaceGroup()
            val itemModifier = ConditionalModifiers.conditional(
                semanticsElement,
                item.isSelected,
                focusModifier as () -> Modifier
            )
            composer.startReplaceGroup(5004770)
            val focusHandlerChanged = composer.changedInstance(item)
            var focusHandler = composer.rememberedValue()
            if (focusHandlerChanged || focusHandler === Composer.Empty) {
                focusHandler = CategoryFocusLambda(2, item)
                composer.updateRememberedValue(focusHandler)
            }
            composer.endReplaceGroup()
            val settingsItemChip = androidx.compose.ui.focus.a_2.a(
                itemModifier,
                focusHandler as (FocusState) -> Unit
            )
            PlayerSettingsScreen.SettingsItemChip(
                isSelected,
                title,
                icon,
                item.onSelected,
                settingsItemChip,
                composer,
                0
            )
            // Only the TV device type counts as leanback.
            val isLeanback = composer.consume(DeviceTypes.LocalDeviceType) == DeviceType.TV
            composer.startReplaceGroup(-1746271574)
            // Uses or rather than ||, so all three changed calls run on every pass and each key is
            // stored even when an earlier key has already changed.
            val effectChanged = composer.changed(isLeanback) or composer.changedInstance(item) or
                composer.changed(focusRequester)
            var focusEffect = composer.rememberedValue()
            // A new coroutine instance is built only when isLeanback, the item instance or
            // focusRequester changes.
            if (effectChanged || focusEffect === Composer.Empty) {
                focusEffect = SelectedSettingCoroutine(isLeanback, item, focusRequester)
                composer.updateRememberedValue(focusEffect)
            }
            composer.endReplaceGroup()
            G5.g_2.b(composer, Unit, focusEffect as suspend CoroutineScope.() -> Unit, composer)
            // Closes the group opened after reading the item, so every call between the two stays
            // in one replace group.
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
