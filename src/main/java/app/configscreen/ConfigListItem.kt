/*
 * Draws one row of the config list, picked by index from the full list it is given; entries whose
 * type is "template" produce no UI. Each row keeps its own remembered background colour: the
 * theme's light colour while the row has focus, Unspecified otherwise, read lazily by
 * selrilixShapeBackground. The radio button is checked when the entry's id equals selectedId and
 * is enabled only while the shared enabledState is true; clicking it passes the whole config to
 * onConfigClick. Clicking the id text sets the shared flag to true, which enables the radios in
 * every row at once.
 */
package app.configscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose3.StyledText
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import no.renrolor.tv.core.network.broken.model.BrokenConfigDto
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground

internal class ConfigListItem(
    private val configs: List<BrokenConfigDto>,
    private val selectedId: String,
    private val onConfigClick: (BrokenConfigDto) -> Unit,
    private val enabledState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws IndexOutOfBoundsException unless index is below configs.size; the dialog only
        // passes indices from 0 until that size.
        val config = configs[index]
        // The check is exact and case-sensitive, so a type of "Template" is still drawn.
        if (config.type != "template") {
            // Remembered per item, so the highlight resets when the row leaves composition, for
            // example after scrolling off screen.
            var backgroundColor by remember { mutableStateOf(Color.Unspecified) }
            val colors = ColorSchemeLocal.LocalColors.current
            // Padding comes after the background and focus modifiers, so the highlight covers the
            // padded area as well as the content.
            Row(
                Modifier
                    .selrilixShapeBackground(LocalShapes.current.medium) { backgroundColor }
                    .onFocusChanged {
                        // Highlight the row while it has focus
                        backgroundColor = if (it.isFocused) colors.light else Color.Unspecified
                    }.fillMaxWidth()
                    .padding(
                        vertical = LocalNrkDimensions.current.nrkLarge,
                        horizontal = LocalNrkDimensions.current.nrkLarge,
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // For example, with selectedId "b" and ids "a" and "b", only the second row is
                // checked.
                val isSelected = config.id == selectedId
                RadioButton(
                    isSelected,
                    { onConfigClick(config) },
                    enabled = enabledState.value,
                    colors =
                    RadioButtonDefaults.colors(
                        selectedColor = ColorSchemeLocal.LocalColors.current.white,
                        unselectedColor = ColorSchemeLocal.LocalColors.current.white,
                        disabledSelectedColor = ColorSchemeLocal.LocalColors.current.disabledOnMedium,
                        disabledUnselectedColor = ColorSchemeLocal.LocalColors.current.disabledOnMedium,
                    ),
                )
                Column(
                    Modifier.padding(start = 16.dp),
                ) {
                    StyledText(
                        text = config.id,
                        modifier = Modifier.clickable {
                            enabledState.value = true
                        },
                        color = { white },
                        style = TypographyStyles.cache.current.title3,
                    )
                }
            }
        }
    }
}
