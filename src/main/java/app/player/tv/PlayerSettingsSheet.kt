package app.player.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.ui.compose2.attemptFocus
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.compose3.ClickableCard
import app.compose3.PrimarySelrilixButton
import app.player2.PlayerSettingsUiModel
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import ui.icons.NrkIcons

/**
 * The player settings on TV: a close button, a row with one tab per settings category, and the
 * options of the selected tab. Choosing a tab only switches the options; choosing an option applies
 * it and then calls [onSettingSelected]. When [expanded] the sheet fills the width. The selected
 * option has the focus when the sheet opens.
 */
@Composable
fun PlayerSettingsSheet(
    uiModel: PlayerSettingsUiModel,
    closeButtonOnClick: () -> Unit,
    onSettingSelected: () -> Unit,
    expanded: Boolean,
) {
    val large = LocalNrkDimensions.current.nrkLarge
    val medium = LocalNrkDimensions.current.nrkMedium
    val cardShape = RoundedCornerShape(8.dp)
    // The selected option takes the focus when the sheet opens, so the D-pad moves among the options.
    val selectedOptionFocus = remember { FocusRequester() }
    LaunchedEffect(Unit) { selectedOptionFocus.attemptFocus("PlayerSettingsSheet - selected option") }
    Box(modifier = if (expanded) Modifier.fillMaxWidth() else Modifier) {
        PrimarySelrilixButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(large),
            contentPadding = PaddingValues(large),
            onClick = closeButtonOnClick,
            content = { color -> Icon(NrkIcons.Close.painter(), contentDescription = null, tint = color) },
        )
        Column(modifier = Modifier.padding(top = large + medium, bottom = LocalNrkDimensions.current.nrkSmall)) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = medium),
                horizontalArrangement = Arrangement.spacedBy(medium),
            ) {
                items(uiModel.settings) { category ->
                    ClickableCard(
                        padding = PaddingValues(medium),
                        shape = cardShape,
                        backgroundColor = if (category.isSelected) ({ whiteMedium30 }) else null,
                        onClick = category.onSelected,
                    ) { color ->
                        Icon(category.icon.painter(), contentDescription = null, tint = color)
                        Spacer(Modifier.width(LocalNrkDimensions.current.nrkSmall))
                        Text(stringResource(category.titleRes), color = color, style = TypographyStyles.cache.current.subhead1)
                    }
                }
            }
            Spacer(Modifier.height(medium))
            LazyColumn(
                contentPadding = PaddingValues(horizontal = medium),
                verticalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkSmall),
            ) {
                items(uiModel.optionsTv) { option ->
                    ClickableCard(
                        modifier = if (option.isSelected) Modifier.focusRequester(selectedOptionFocus) else Modifier,
                        horizontalArrangement = Arrangement.Start,
                        padding = PaddingValues(medium),
                        shape = cardShape,
                        backgroundColor = if (option.isSelected) ({ whiteMedium30 }) else null,
                        onClick = {
                            option.onSelected()
                            onSettingSelected()
                        },
                    ) { color ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(option.title, color = color, style = TypographyStyles.cache.current.subhead1)
                        }
                    }
                }
            }
        }
    }
}
