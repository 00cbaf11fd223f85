/*
 * Row content for a labeled button: a 20 dp icon tinted with the passed color, then a call with an
 * 8 dp width modifier, then the label in title3 style in that same color. The color's change bits
 * are computed once and decide both whether the row may skip and whether the remembered text color
 * lambda is rebuilt.
 */
package player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.compose3.SelrilixText
import app.theme.SelrilixComposeColors
import app.theme.SelrilixTypography
import app.theme.TypographyStyles

private class LabeledButtonContent(
    private val icon: Painter,
    private val label: String
) : (RowScope, Color, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, color: Color, composer: Composer, changed: Int) {
        val iconColor = color
        var mask = changed
        // Without bits from the caller, 32 marks a changed packed color and 16 an unchanged one.
        if ((changed and 48) == 0) {
            val registrationMask = (if (composer.changed(iconColor.value.toLong())) 32 else 16)
            mask = mask or registrationMask
        }
        // For example, changed 0x80 with an unchanged color gives 0x90, which may skip; without
        // 0x80 the row always composes.
        if (mask and 145 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val iconModifier = Modifier.size(20.dp)
            // Moves the color's bits up six places for the callee. For example, mask 0x20 becomes
            // 0x800, and combined with 432 gives 2480.
            X.q0_2.b(icon, null, iconModifier, iconColor, composer, ((mask shl 6) and 7168) or 432, 0)
            E.g_2.f(composer, Modifier.width(8.dp))
            val composer2 = composer
            composer2.startReplaceGroup(5004770)
            // Reuses the bit set above instead of a second changed call. For example, mask 0x10
            // keeps the stored TextContentLambda, and 0x20 replaces it.
            val colorChanged = (mask and 0x70) == 32
            val textColor = composer2.rememberedValue()
            val labelColor = if (!colorChanged && textColor !== Composer.Empty) {
                textColor as (SelrilixComposeColors) -> Color
            } else {
                val currentTextColor: (SelrilixComposeColors) -> Color = TextContentLambda(iconColor)
                composer2.updateRememberedValue(currentTextColor)
                currentTextColor
            }
            composer2.endReplaceGroup()
            val textStyle = (composer2.consume(TypographyStyles.LocalTypography) as SelrilixTypography).title3
            SelrilixText(
                label, null, labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                textStyle, composer2, 0, 0, 65530
            )
        }
    }
}
