/*
 * Builds the per-index item lambda for a lazy list; kind picks whether each item is a feature flag
 * section or a season row. For kind 0, each item is a FeatureFlagUiModel: its title sits above one
 * FeatureFlagDetails per flag. Those rows are wired to onFlagToggle as the key toggle and to
 * content as the key-and-value setter. For any other kind, each item is a SeasonNode: a
 * placeholder gets a click action built from onFlagToggle, and a season gets a clickable
 * full-width row. The untyped parameters are cast per kind, so the caller must pass the matching
 * types.
 */
package app.ui.featureflags

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.ColorSchemeLocal
import app.theme.TypographyStyles
import app.preferences2.FeatureFlagKey
import debugflags.ui.FocusModifierFactory
import app.series2.SeasonNode
import app.ui.components.PlaceholderItem
import modifiers.conditional
import modifiers.conditionalComposed
import app.bottomsheet.ActionCallback as PlaceholderClickAction
import seasons.ui.SeasonSelectedAction as SeasonClickAction
import series.common.SeriesUiEvent
import app.ui.seasons.SeasonFocusAction
import kotlinx.collections.immutable.ImmutableList

/**
 * Not composable itself: it returns the composable lambda, so kind is fixed when the lambda is
 * built and index selects the element each time an item is drawn.
 */
fun FeatureFlagItemContent(
    items: List<*>,
    onFlagToggle: (Any?) -> Any?,
    content: Any,
    kind: Int,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
        when (kind) {
            // Flag sections put the title first, then the flags, with 12dp between every child of
            // the column.
            0 -> {
                    val item = items[index] as FeatureFlagUiModel
                    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Text(
                            text = item.sectionTitle,
                            style = TypographyStyles.cache.current.footnote
                        )
                        for (flag in item.flags) {
                            // conditionalComposed gets the TV check and a factory built from the
                            // flag's flatIndex, so the focus behaviour depends on the device type.
                            val modifier = Modifier.conditionalComposed(
                                LocalDeviceType.current == DeviceType.TV,
                                FocusModifierFactory(flag.flatIndex)
                            )
                            FeatureFlagDetails(
                                flag,
                                onFlagToggle as (FeatureFlagKey) -> Unit,
                                content as (FeatureFlagKey, Boolean) -> Unit,
                                modifier
                            )
                        }
                    }
            }
            else -> {
                    val season = items[index] as SeasonNode
                    when (season) {
                        SeasonNode.Placeholder -> {
                            // Remembered with onFlagToggle as key, so the placeholder keeps one
                            // click action across recompositions until the callback changes.
                            val onClick = remember(onFlagToggle) { PlaceholderClickAction(onFlagToggle as (SeriesUiEvent) -> Unit) }
                            PlaceholderItem(onClick)
                        }
                        is SeasonNode.Season -> {
                            // Keyed on both the callback and the season, so a different season
                            // object gets a fresh click action.
                            val onClick = remember(onFlagToggle, season) { SeasonClickAction(onFlagToggle as (SeriesUiEvent) -> Unit, season) }
                            val focusAction = remember { SeasonFocusAction }
                            Box(
                                modifier = Modifier
                                    .clickable(onClick = onClick)
                                    .fillMaxWidth()
                                    .conditional(season.isSelected, focusAction)
                            ) {
                                Text(
                                    text = season.title.asString(),
                                    modifier = Modifier.padding(16.dp),
                                    style = TypographyStyles.cache.current.body
                                )
                            }
                            // Draws dividers only between rows: with three entries in content,
                            // lastIndex is 2, so rows 0 and 1 get a divider and row 2 does not.
                            if (index < (content as ImmutableList<*>).lastIndex) {
                                HorizontalDivider(
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    thickness = Dp.Hairline,
                                    color = ColorSchemeLocal.LocalColors.current.white.copy(alpha = 0.1f)
                                )
                            }
                        }
                    }
            }
        }
}
