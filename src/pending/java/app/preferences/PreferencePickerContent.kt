/*
 * Renders a picker screen: a header, then one full-width button per PreferenceValue, with a
 * checkmark inside the selected one. Each button owns an interaction source that drives its focus
 * state and feeds the checkmark tint. Its click is handled by a CarouselSelectLambda built from
 * the preference holder, the picker model, the value and a composition coroutine scope.
 */
package app.preferences

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose3.PainterIcon
import app.compose3.PrimarySelrilixButton
import app.theme.LocalNrkShapes
import app.theme.TypographyStyles
import app.theme.resolveAdultShape
import app.ui.compose.EventChannel
import debugmenu.SharedPreferencesHolder
import deeplink.DeepLinkNavigationCallback
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import no.renrolor.tv.core.ui.compose.modifiers.scaleOnFocus
import ui.icons.NrkIconLocals

/**
 * Lists the values of a preference as buttons, marking the selected one with a checkmark.
 */
@Composable
fun PreferencePickerContent(
    values: List<PreferenceValue>,
    scope: SharedPreferencesHolder,
    model: PreferencePickerModel,
    navigator: EventChannel,
) {
    // 48dp padding surrounds the header and list; a 12dp gap follows the header and 6dp precedes
    // each button.
    Column(modifier = Modifier.padding(48.dp)) {
        // Remembered with the composition, so the same scope reaches every click handler across
        // recompositions.
        val coroutineScope = rememberCoroutineScope()
        Text(text = stringResource(R.string.fm_page_login_activation_header), style = TypographyStyles.Default.current.title2)
        Spacer(Modifier.height(12.dp))
        // Each value yields one button; its index feeds focusContentIndex(0 to index), so focus
        // positions follow list order.
        values.forEachIndexed { index, type ->
            val cardStateProvider = remember { MutableInteractionSource() }
            Spacer(Modifier.height(6.dp))
            // Buttons are created with enabled = true, and the selected value alone gets
            // PrimaryButtonColor as background; others pass null.
            PrimarySelrilixButton(
                content = { contentColor ->
                    val isFocused = cardStateProvider.collectIsFocusedAsState()
                    Text(text = type.prefName, color = contentColor, style = TypographyStyles.Default.current.subhead1)
                    if (type.selected) {
                        // NrkIconLocals.current picks which of the two checkmark drawables to
                        // draw.
                        val imageID = if (NrkIconLocals.current) R.drawable.mynrkactivation_checkmark else R.drawable.mynrkpage_checkmark
                        val checkmark = painterResource(id = imageID)
                        // SelrilixIconTint builds the tint from the content color and the focus
                        // State, and it is remembered against both.
                        PainterIcon(
                            checkmark,
                            null,
                            remember(isFocused, contentColor) { SelrilixIconTint(contentColor, isFocused) },
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .scaleOnFocus(
                        scale = 1.05f,
                    )
                    .focusContentIndex(
                        0 to index,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                padding = PaddingValues(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 10.dp),
                shape = resolveAdultShape(LocalNrkShapes.current, remember { DeepLinkNavigationCallback(1) }),
                enabled = true,
                cardStateProvider = cardStateProvider,
                background = PrimaryButtonColor.takeIf { type.selected },
                onClick = remember(scope, model, type, coroutineScope, navigator) {
                    // Rebuilt only when one of these five keys changes; it receives the chosen
                    // value to act on when clicked.
                    CarouselSelectLambda(scope, model, type, coroutineScope, navigator)
                },
            )
        }
    }
}
