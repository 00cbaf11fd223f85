/*
 * Row content for a checkable option: the label in subhead2 with white text, then a call with a
 * weight(1f, true) modifier, then a 24 dp icon. The icon's drawable depends on checked and, when
 * checked, on LocalIconVariant. Only the RowScope's change state enters the skip test. The label
 * and checked are fields read anew on every composition.
 */
package player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.compose3.SelrilixText
import app.theme.SelrilixComposeColors
import app.theme.SelrilixTypography
import app.theme.TypographyStyles
import ui.icons.LocalIconVariant

private class CheckedIconButtonContent(
    private val label: String,
    private val checked: Boolean
) : (RowScope, Color, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, color: Color, composer: Composer, changed: Int) {
        var mask = changed
        // The low bits (mask 6) hold the scope's change state; when the caller leaves them empty,
        // 4 means changed and 2 means unchanged.
        if ((changed and 6) == 0) {
            mask = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // For example, changed 0x80 with an unchanged scope gives 0x82 and may skip, while changed
        // 0 gives 2 or 4 and always composes.
        if ((mask and 0x83) == 0x82 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1849434622)
            // Stored once with no key, because TextColorLambda is a single object whose result is
            // always tokens.white.
            var textContentComposableLambda = composer.rememberedValue()
            if (textContentComposableLambda === Composer.Empty) {
                textContentComposableLambda = TextColorLambda
                composer.updateRememberedValue(textContentComposableLambda)
            }
            composer.endReplaceGroup()
            val textStyle = (composer.consume(TypographyStyles.LocalTypography) as SelrilixTypography).subhead2
            SelrilixText(
                label, null, textContentComposableLambda as (SelrilixComposeColors) -> Color, 0L, null, 0L, null, 0L, 0,
                false, 0, 0, null, textStyle, composer, 384, 0, 65530
            )
            // weight is only available inside RowScope, hence the with(scope) block around the
            // modifier.
            E.g_2.f(composer, with(scope) { Modifier.weight(1f, true) })
            val painter: Painter
            // Each branch opens its own replace group key, so the two painter paths keep separate
            // groups when checked flips.
            if (checked) {
                composer.startReplaceGroup(-446756763)
                composer.startReplaceableGroup(-1461525736)
                // When checked, the value read from LocalIconVariant picks between two painter
                // arguments.
                painter = S0.c_2.a(if (composer.consume(LocalIconVariant)) 2131231992 else 2131231991, 0, composer)
                composer.endReplaceableGroup()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-446684099)
                composer.startReplaceableGroup(-1461525736)
                composer.consume(LocalIconVariant)
                painter = S0.c_2.a(2131231695, 0, composer)
                composer.endReplaceableGroup()
                composer.endReplaceGroup()
            }
            X.q0_2.b(painter, null, Modifier.size(24.dp), 0L, composer, 432, 8)
        }
    }
}
