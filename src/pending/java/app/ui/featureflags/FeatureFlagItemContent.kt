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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.ColorSchemeLocal
import app.designsystem.LocalSelrilixTypography
import app.series2.Season
import app.ui.components.PlaceholderItem
import modifiers.conditional
import app.ui.seasons.PlaceholderClickAction
import app.ui.seasons.SeasonClickAction
import app.ui.seasons.SeasonFocusAction
import kotlinx.collections.immutable.ImmutableList

class FeatureFlagItemContent(
    val items: List<*>,
    val onFlagToggle: (Any?) -> Any?,
    val content: Any,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Kind 0 draws one feature flag section at the given index; any other kind draws one season
     * row.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val innerPadding = p1 as LazyItemScope
                val index = p2 as Int
                val optionalParameter = p3 as Composer
                val event = p4 as Int
                // Change flags of the scope and index parameters
                var dirty = event
                // Bits 6 cover the scope: 4 means changed, 2 means unchanged. Bits 0x30 cover the
                // index in the same way with 32 and 16.
                if ((event and 6) == 0) {
                    dirty = (if (optionalParameter.changed(innerPadding)) 4 else 2) or event
                }
                if ((event and 0x30) == 0) {
                    dirty = dirty or (if (optionalParameter.changed(index)) 32 else 16)
                }
                // The body runs unless the scope and index are both unchanged (masking 0x93 gives
                // 146) and bit 1 is clear.
                if (optionalParameter.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val item = items[index] as FeatureFlagUiModel
                    // A replace group lets the section body change shape from one composition to
                    // the next without mixing up slots with its siblings.
                    optionalParameter.startReplaceGroup(1107239751)
                    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Text(
                            text = item.sectionTitle,
                            style = LocalSelrilixTypography.current.footnote
                        )
                        for (flag in item.flags) {
                            // The focus-order modifier is added only on TV devices; other devices
                            // get the plain Modifier.
                            val modifier = Modifier.conditional(
                                LocalDeviceType.current == DeviceType.TV,
                                FocusOrderModifier(flag)
                            )
                            FeatureFlagRow(
                                flag,
                                onFlagToggle,
                                content as (Any?, Any?) -> Any?,
                                modifier
                            )
                        }
                    }
                    optionalParameter.endReplaceGroup()
                } else {
                    optionalParameter.skipToGroupEnd()
                }
            }
            else -> {
                val innerPadding = p1 as LazyItemScope
                val index = p2 as Int
                val optionalParameter = p3 as Composer
                val event = p4 as Int
                // Change flags of the scope and index parameters
                var dirty = event
                if ((event and 6) == 0) {
                    dirty = (if (optionalParameter.changed(innerPadding)) 4 else 2) or event
                }
                if ((event and 0x30) == 0) {
                    dirty = dirty or (if (optionalParameter.changed(index)) 32 else 16)
                }
                if (optionalParameter.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val season = items[index] as Season
                    optionalParameter.startReplaceGroup(-1610806934)
                    // A placeholder season gets only a click action; real entries are drawn as a
                    // clickable row.
                    when (season) {
                        Season.Placeholder -> {
                            val onClick = remember(onFlagToggle) { PlaceholderClickAction(onFlagToggle) }
                            PlaceholderItem(onClick)
                        }
                        is Season.Entry -> {
                            // The click action is remembered per callback and season, so the same
                            // row gets a new action only when one of them changes.
                            val onClick = remember(onFlagToggle, season) { SeasonClickAction(onFlagToggle, season) }
                            val focusAction = remember { SeasonFocusAction }
                            Box(
                                modifier = Modifier
                                    .clickable(onClick = onClick)
                                    .fillMaxWidth()
                                    .conditional(season.isSelected, focusAction)
                            ) {
                                Text(
                                    text = season.title.resolve(),
                                    modifier = Modifier.padding(16.dp),
                                    style = LocalSelrilixTypography.current.body
                                )
                            }
                            // No divider follows the last season. With three seasons, indexes 0
                            // and 1 get dividers and index 2 does not.
                            if (index < (content as ImmutableList<*>).lastIndex) {
                                HorizontalDivider(
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    thickness = Dp.Hairline,
                                    color = ColorSchemeLocal.LocalColors.current.contrast.copy(alpha = 0.1f)
                                )
                            }
                        }
                    }
                    optionalParameter.endReplaceGroup()
                } else {
                    optionalParameter.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
