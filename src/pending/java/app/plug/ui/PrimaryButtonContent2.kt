@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plug.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import app.common.RemoteImage
import app.model.PlugContent
import app.theme.AppTypography
import app.theme.DeviceType
import app.theme.Dimensions
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import kotlin.jvm.functions.Function4
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.invalidApplier
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

// Button content: the brand logo (or an empty box) followed by the label text.
class PrimaryButtonContent2(
    val fillWidth: Boolean,
    val plug: PlugContent.Brand?,
    val modifier: Modifier,
) : Function4<androidx.compose.foundation.layout.RowScope, Color, Composer, Int, Unit> {
    override fun invoke(
        columnScope: androidx.compose.foundation.layout.RowScope,
        color: Color,
        modifier: Composer,
        changed: Int
    ) {
        // The parameter named modifier is the composer here; every K/B, t/z/I and i call goes
        // through it.
        val contentColor = color
        var dirty: Int
        // Bits 0-2 of changed describe columnScope; when the caller left them unset, the scope is
        // compared against the last call so the skip check can trust them.
        if ((changed and 6) == 0) {
            dirty = (if (modifier.changed(columnScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Bits 4-6 carry the content color's stability; 32 means changed, 16 means unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (modifier.changed(contentColor)) 32 else 16
        }
        // 0x93 masks the low stability bits; 146 means both inputs are known unchanged, and if the
        // composer also allows skipping, the whole body is skipped.
        if ((dirty and 0x93) == 146 && modifier.skipping) {
            modifier.skipToGroupEnd()
        } else {
            // The column takes the remaining space with weight 1 and fill enabled.
            val weighted = with(columnScope) { Modifier.weight(1.0f, true) }
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, modifier, 0)
            val columnKeyHash = modifier.compoundKeyHash
            val columnLocals = modifier.currentCompositionLocalMap
            val columnModifier = materializeModifier(modifier, weighted)
            val nodeFactory = ComposeUiNode.Constructor
            // Emitting a node requires an applier; without one the call cannot proceed and throws.
            if (modifier.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            modifier.startReusableNode()
            // On first composition the node is created from nodeFactory, otherwise the existing
            // node is reused.
            if (modifier.inserting) {
                modifier.createNode(nodeFactory)
            } else {
                modifier.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(modifier).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(modifier).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written when inserting or when it differs from the stored
            // one, so the saved state stays tied to this position.
            if (modifier.inserting || modifier.rememberedValue() != columnKeyHash) {
                modifier.updateRememberedValue(columnKeyHash)
                modifier.apply(columnKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(modifier).set(columnModifier, setModifier)
            val imageModifier: Modifier
            if (this.fillWidth) {
                // The check is constant true; a weight of 1.0 always passes.
                if (!(1.0f > 0.0f)) {
                    androidx.compose.foundation.layout.internal.throwIllegalArgumentException("invalid weight; must be greater than zero")
                }
                imageModifier = LayoutWeightElement(1.0f, true)
            } else {
                // Without fillWidth the image keeps an aspect ratio of 2.3703704 (64:27), so its
                // height follows from its width.
                imageModifier = Modifier.aspectRatio(2.3703704f, false)
            }
            val plug = this.plug
            if (plug == null) {
                // Each branch has its own group key so switching between a null and a present
                // brand swaps the group instead of mismatching slots.
                modifier.startReplaceGroup(-1631661653)
                Box(imageModifier, modifier, 0)
                modifier.endReplaceGroup()
            } else {
                modifier.startReplaceGroup(-1631596336)
                val contentScale = K0.h_2.a_2.a
                val alignment = Alignment.TopCenter
                // The caller's modifier is applied after the size modifier, so it sees the already
                // sized bounds.
                val logoModifier = imageModifier.then(this.modifier)
                RemoteImage(
                    plug.logoUrl,
                    plug.name,
                    logoModifier,
                    0,
                    null,
                    null,
                    alignment,
                    contentScale,
                    modifier,
                    14155776,
                    56
                )
                modifier.endReplaceGroup()
            }
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
            val boxKeyHash = modifier.compoundKeyHash
            val boxLocals = modifier.currentCompositionLocalMap
            val boxModifier = materializeModifier(modifier, Modifier)
            if (modifier.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            modifier.startReusableNode()
            if (modifier.inserting) {
                modifier.createNode(nodeFactory)
            } else {
                modifier.useNode()
            }
            Updater<ComposeUiNode>(modifier).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(modifier).set(boxLocals, setLocals)
            if (modifier.inserting || modifier.rememberedValue() != boxKeyHash) {
                modifier.updateRememberedValue(boxKeyHash)
                modifier.apply(boxKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(modifier).set(boxModifier, setModifier)
            // A missing brand yields an empty label rather than skipping the text.
            val text = plug?.name ?: ""
            val deviceTypeLocal = LocalDeviceType
            val textStyle: TextStyle
            // Ordinals 0 and 1 use button text, ordinal 2 uses body text; any other ordinal
            // throws.
            when ((modifier.consume(deviceTypeLocal) as DeviceType).ordinal) {
                0, 1 -> {
                    modifier.startReplaceGroup(-980667834)
                    textStyle = (modifier.consume(TypographyStyles.cache) as AppTypography).buttonText
                    modifier.endReplaceGroup()
                }

                2 -> {
                    modifier.startReplaceGroup(-980665625)
                    textStyle = (modifier.consume(TypographyStyles.cache) as AppTypography).bodyText
                    modifier.endReplaceGroup()
                }

                else -> { modifier.startReplaceGroup(-980672113); modifier.endReplaceGroup(); throw NoWhenBranchMatchedException() }
            }
            val horizontalPadding: Float
            // Horizontal padding follows the same device split, with a separate padding for
            // ordinal 2.
            when ((modifier.consume(deviceTypeLocal) as DeviceType).ordinal) {
                0, 1 -> {
                    modifier.startReplaceGroup(-980652938)
                    horizontalPadding = (modifier.consume(LocalNrkDimensions) as Dimensions).buttonPadding
                    modifier.endReplaceGroup()
                }

                2 -> {
                    modifier.startReplaceGroup(-980649976)
                    horizontalPadding = (modifier.consume(LocalNrkDimensions) as Dimensions).tvButtonPadding
                    modifier.endReplaceGroup()
                }

                else -> { modifier.startReplaceGroup(-980657696); modifier.endReplaceGroup(); throw NoWhenBranchMatchedException() }
            }
            Text(
                text,
                Modifier.padding(
                    horizontal = horizontalPadding.dp,
                    vertical = (modifier.consume(LocalNrkDimensions) as Dimensions).buttonVerticalPadding.dp
                ),
                contentColor,
                0L,
                null,
                0L,
                null,
                androidx.compose.ui.text.style.TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                textStyle,
                modifier,
                dirty shl 3 and 0x380,
                0,
                65016
            )
            modifier.endNode()
            modifier.endNode()
        }
    }
}
