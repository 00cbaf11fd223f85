package app.ui.featureflags

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class PrimarySelrilixButtonContent(
    val label: String,
    val checked: Boolean?,
) : (RowScope, Color, Composer, Int) -> Unit {
    /**
     * Lays out the label and an optional on/off marker in a centred FlowRow drawn in the colour
     * the button supplies.
     */
    override fun invoke(scope: RowScope, color: Color, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0x30 hold the change state of color. When the caller left them unset, the composer
        // compares the colour's bits: 32 means changed, 16 means unchanged.
        if ((changed and 0x30) == 0) {
            dirty = changed or (if (composer.changed(color.value.toLong())) 32 else 16)
        }
        // Skips only when color is unchanged (the 0x80 and 0x10 bits within 0x91 set) and bit 1 is
        // clear; any new colour redraws the label.
        if ((dirty and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            FlowRow(
                horizontalArrangement = Arrangement.Absolute.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Center,
                content = rememberComposableLambda(
                    659542457,
                    true,
                    FlowRowLabelContent(
                        text = label,
                        textColor = color.value.toLong(),
                        checked = checked,
                    )
                ),
            )
        }
    }
}
