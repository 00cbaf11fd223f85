@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.episode2

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import app.theme.SelrilixComposeColors
import app.theme.LocalShapes
import app.theme.NrkShapes
import app.theme.NrkTypography
import app.theme.TypographyStyles
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

object ButtonComposableHolder {
    /**
     * The number is the composable group key; the false flag marks the lambda as not tracked.
     */
    val primaryButtonLambda: ComposableLambda =
        ComposableLambda(
            584917057,
            PrimaryButtonContent,
            false,
        )

    object PrimaryButtonContent :
        (RowScope, Color, Composer, Int) -> Unit {
        override fun invoke(
            scope: RowScope,
            value: Color,
            composer: Composer,
            flags: Int,
        ) {
            // Flag bits record, per argument, whether it changed; known bits are kept, unknown
            // ones are filled in below.
            var flags = flags
            val color = value
            // Bits 1-2 cover scope: 4 means changed, 2 means unchanged.
            if (flags and 6 == 0) {
                flags = flags or if (composer.changed(scope)) 4 else 2
            }
            // Bits 16-32 cover the colour the same way.
            if (flags and 48 == 0) {
                flags = flags or if (composer.changed(color)) 32 else 16
            }
            // 147 masks both arguments plus the force bit; 146 means both unchanged and not
            // forced, so the body may be skipped when the composer allows it.
            if (flags and 147 == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Text(
                    stringResource(2131886563, composer),
                    null,
                    color,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    (composer.consume(TypographyStyles.cache) as NrkTypography).headline,
                    composer,
                    flags shl 3 and 896,
                    0,
                    65530,
                )
                // Weight 1 with fill true lets the spacer take all remaining row width, pushing
                // the box to the end.
                Spacer(
                    with(scope) {
                        Modifier.weight(
                        1f,
                        true,
                    ) }, composer, 0,
                )
                val clipped = Modifier.clip(
                    (composer.consume(LocalShapes) as NrkShapes).medium,
                )
                // The remembered mapper is stored once in this group and read back on later
                // compositions.
                composer.startReplaceGroup(1849434622)
                var valueCache2 = composer.rememberedValue()
                // An empty slot means first composition, so the mapper is written then.
                if (valueCache2 ==
                    Composer.Empty
                ) {
                    valueCache2 = BackgroundColorMapper
                    composer.updateRememberedValue(valueCache2)
                }
                composer.endReplaceGroup()
                val modifierChain = valueCache2 as (SelrilixComposeColors) -> Color
                val boxModifier = (
                    clipped.selrilixBackground(
                        0,
                        modifierChain,
                    )
                ).padding(8.dp)
                // Box node emitted inline around the secondary text
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = materializeModifier(composer, boxModifier)
                val createInstanceRef = ComposeUiNode.Constructor
                // Emitting the box node needs an applier; without one this call fails.
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A new node is created while inserting, otherwise the existing node is reused.
                if (composer.inserting) {
                    composer.createNode(createInstanceRef)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written on insert or when the stored hash differs.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                Text(
                    stringResource(2131886560, composer),
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    (composer.consume(TypographyStyles.cache) as NrkTypography).subhead1,
                    composer,
                    0,
                    0,
                    65534,
                )
                // Closes the box node opened above; it must pair with the start call.
                composer.endNode()
            }
        }
    }
}
