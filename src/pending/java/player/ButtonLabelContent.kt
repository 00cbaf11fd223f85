/*
 * Composable row content for a button: a fixed-size box with a centered icon, then a call with an
 * 8 dp width modifier, then the label in title3 style. The box node is built by hand with
 * startReusableNode, createNode or useNode, and endNode, so its measure policy, locals, key hash
 * and modifier are handed over while the node is open. One color, chosen by isDisabled between
 * backgroundColor and the passed color, tints the icon and is also the key for the remembered
 * label color.
 */
package player

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.unit.dp
import app.compose3.SelrilixText
import app.theme.SelrilixComposeColors
import app.theme.SelrilixTypography
import app.theme.TypographyStyles

/**
 * checkedAlpha sets the box's side in dp and labelPadding sets the icon's side in dp. For example,
 * 40f gives a 40 dp square box.
 */
private class ButtonLabelContent(
    private val modifier: E.k,
    private val backgroundColor: Color,
    private val checkedAlpha: Float,
    private val label: String,
    private val labelPadding: Float,
    private val icon: Painter
) : (RowScope, Color, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, color: Color, composer: Composer, changed: Int) {
        val iconAlpha = color
        var mask = changed
        // When the caller supplies no change bits for the color, they are computed here: 32 if the
        // packed color value differs from the last pass, 16 if it does not.
        if ((changed and 0x30) == 0) {
            mask = mask or (if (composer.changed(iconAlpha.value.toLong())) 32 else 16)
        }
        // The row can skip only when bits 0x80 and 0x10 are set and bit 1 is clear. For example,
        // changed 0x80 with an unchanged color gives 0x90 and may skip, while changed 0 gives 16
        // or 32 and always composes.
        if ((mask and 0x91) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Read through its delegate when used. False picks backgroundColor and true picks the
            // passed color, and the result tints both the icon and the label.
            val isDisabled by E.g_2.h(modifier, composer, 6)
            val textAlpha = if (!isDisabled) {
                backgroundColor
            } else {
                iconAlpha
            }
            // Box of size checkedAlpha holding the icon centered
            val boxModifier = Modifier.size(checkedAlpha.dp)
            val measurePolicy = G.h_2.d(Alignment.TopStart, false)
            val compositeKeyHash = composer.currentCompositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(boxModifier)
            val factory = M0.g_2.a_2.b_5
            if (composer.applier == null) {
                D.g_2.m()
            }
            // The node is opened before its measure policy, locals, key hash and modifier are
            // passed, and it is closed by endNode only after the icon call, so the icon call runs
            // inside it.
            composer.startReusableNode()
            // A new node is created only while inserting; on later passes the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            a0.q1_2.b(composer, M0.g_2.a_2.f, measurePolicy)
            a0.q1_2.b(composer, M0.g_2.a_2.e_4, localMap)
            val setCompositeKeyHash = M0.g_2.a_2.g
            // The key hash is passed again only when inserting or when the stored value differs
            // from the current composite key hash.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                K0.G_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            a0.q1_2.b(composer, M0.g_2.a_2.d_4, materialized)
            // BoxScopeInstance supplies align, which centers the icon of side labelPadding in the
            // checkedAlpha box. For example, 24f inside 40f leaves 8 dp on each side.
            val iconModifier = with(BoxScopeInstance) {
                Modifier.size(labelPadding.dp).align(Alignment.Center)
            }
            X.q0_2.b(icon, null, iconModifier, textAlpha, composer, 48, 0)
            composer.endNode()
            E.g_2.f(composer, Modifier.width(8.dp))
            // The label color lambda is remembered and rebuilt only when the packed textAlpha
            // value changes or nothing has been stored yet.
            composer.startReplaceGroup(5004770)
            val colorChanged = composer.changed(textAlpha.value.toLong())
            var labelColor = composer.rememberedValue()
            if (colorChanged || labelColor === Composer.Empty) {
                labelColor = LabelColorLambda(textAlpha)
                composer.updateRememberedValue(labelColor)
            }
            composer.endReplaceGroup()
            // The cast throws if LocalTypography provides a value of another type.
            val textStyle = (composer.consume(TypographyStyles.LocalTypography) as SelrilixTypography).title3
            SelrilixText(
                label, null, labelColor as (SelrilixComposeColors) -> Color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                textStyle, composer, 0, 0, 65530
            )
        }
    }
}
