@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.chromecast.controller

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.theme.AppTypography
import app.theme.TypographyStyles
import branches.BranchErrors
import groups.GroupRemember
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.columnMeasurePolicy

/**
 * Composable lambda body for a toolbar title: a Text title renders a column-like layout with a
 * title and an optional subtitle, and a Logo title renders a fixed-size icon.
 */
class ContentItemRenderer(@JvmField val item: ToolbarTitle) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer reports it can skip, the
        // previous output is kept and nothing is re-emitted.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val title = item
            if (title is ToolbarTitle.Text) {
                // Remembered semantics block, created once per composition
                var semanticsBlock: Any? = GroupRemember.rememberedInGroups(849799777, 1849434622, composer)
                // The sentinel means no value was remembered yet; only then is a new semantics
                // block created and stored, so the same instance is reused on recomposition.
                if (semanticsBlock === Composer.Empty) {
                    semanticsBlock = ToolbarTitleSemantics()
                    composer.updateRememberedValue(semanticsBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val properties = semanticsBlock as (SemanticsPropertyReceiver) -> Unit
                composer.endReplaceGroup()
                val element = AppendedSemanticsElement(properties, true)
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val modifier = materializeModifier(composer, element)
                val factory = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                // Emit the layout node and apply its measure policy, locals and modifier
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written on first insertion or when the stored one differs,
                // avoiding a redundant set on every recomposition.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                val typographyLocal = TypographyStyles.localTypography
                Text(title.title, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                        (composer.consume(typographyLocal) as AppTypography).subhead1, composer, 0, 3120, 55294)
                // The subtitle sits in its own group so its presence can change between
                // compositions without disturbing the surrounding slots.
                composer.startReplaceGroup(1397839220)
                val subtitle = title.subtitle
                if (subtitle != null) {
                    Text(subtitle, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                            (composer.consume(typographyLocal) as AppTypography).caption2, composer, 0, 3120, 55294)
                }
                composer.endReplaceGroup()
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                // Any title other than Text or Logo throws, so every new ToolbarTitle subtype
                // needs its own branch here.
                if (title !is ToolbarTitle.Logo) {
                    throw BranchErrors.unmatchedBranch(1135789349, composer)
                }
                composer.startReplaceGroup(850730459)
                val painter = painterResource(title.iconRes, composer, 0)
                val tint = androidx.compose.ui.graphics.Color.Unspecified
                // The logo is always sized 82 by 36 regardless of the drawable's intrinsic size.
                Icon(painter, null, Modifier.size(82f.dp, 36f.dp), tint,
                        composer, 3504, 0)
                composer.endReplaceGroup()
            }
        }
    }
}
