@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.compose

import androidx.compose.foundation.layout.e_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import app.lambdas.StateLambdas
import app.theme.LocalNrkDimensions
import app.theme.StringResources
import no.renrolor.tv.core.ui.compose.modifiers.EventModifiers
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy

/**
 * Lays out the sheet as an outer top-start box holding the header region and then the content box.
 * A remembered float offset, moved by nested scrolling, shifts the content box.
 */
@OptIn(InternalComposeApi::class)
fun ModalSheetContent(
    content: ComposableLambda,
    value: Dp,
    lazyListState: LazyListState?,
    contentRegion: ComposableLambda,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.startRestartGroup(-570885116)
    var height = value
    // Height's change bits sit in the 0x70 slot: 32 means changed and 16 means unchanged. A
    // defaulted height is not compared here.
    var dirty = changed or (if ((defaults and 2) == 0 && restartComposer.changed(height.value)) 32 else 16)
    val listStateDefault = defaults and 4
    var listState = lazyListState
    // List state's change bits sit in the 0x380 slot: 256 means changed and 128 unchanged. A
    // defaulted list state is marked 0x180 and is never compared.
    dirty = if (listStateDefault != 0) {
        dirty or 0x180
    } else {
        dirty or (if (restartComposer.changed(lazyListState)) 256 else 128)
    }
    // The body is skipped only when the masked bits equal 1170, meaning height and list state are
    // unchanged and the low bits read 2, and the composer allows skipping.
    if ((dirty and 0x493) == 1170 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        restartComposer.startDefaults()
        // A restart from updateScope sets bit 1 of changed. While defaults are still valid, the
        // values resolved last time are kept instead of being read again.
        if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
            if ((defaults and 2) != 0) {
                dirty = dirty and 0x70.inv()
            }
        } else {
            // Without an explicit height the theme's sheet header height is used.
            if ((defaults and 2) != 0) {
                height = restartComposer.consume(LocalNrkDimensions).sheetHeaderHeight
                // Clearing the 0x70 bits drops height's changed and unchanged marks once its value
                // comes from the theme.
                dirty = dirty and 0x70.inv()
            }
            if (listStateDefault != 0) {
                listState = null
            }
        }
        restartComposer.endDefaults()
        restartComposer.startReplaceGroup(1849434622)
        // Remembered once with no keys, so one offset state outlives recompositions and is shared
        // by the effect, the scroll connection and the content offset lambda.
        var offsetValue = restartComposer.rememberedValue()
        if (offsetValue === Composer.Empty) {
            offsetValue = mutableFloatStateOf(0f)
            restartComposer.updateRememberedValue(offsetValue)
        }
        val offset = offsetValue as MutableFloatState
        restartComposer.endReplaceGroup()
        // Shifting right by 3 moves height's bits from the 0x70 slot into the 0xe slot that the
        // callee reads for its first argument.
        val heightFlags = dirty shr 3 and 0xe
        val heightPx = StringResources.toPx(height.value, restartComposer, heightFlags)
        restartComposer.startReplaceGroup(1135233566)
        if (listState != null && !listState.b()) {
            restartComposer.startReplaceGroup(5004770)
            var effect = restartComposer.rememberedValue()
            // The effect is remembered once around the shared offset and is not rebuilt when the
            // list state changes.
            if (effect === Composer.Empty) {
                effect = HeaderOffsetEffect(offset, null)
                restartComposer.updateRememberedValue(effect)
            }
            restartComposer.endReplaceGroup()
            LaunchedEffect(Unit, effect as HeaderOffsetEffect)
        }
        restartComposer.endReplaceGroup()
        restartComposer.startReplaceGroup(1849434622)
        var connectionValue = restartComposer.rememberedValue()
        if (connectionValue === Composer.Empty) {
            // Remembered without keys, so the connection keeps the heightPx measured in the first
            // composition.
            connectionValue = ToolbarOffsetScrollConnection(heightPx, offset)
            restartComposer.updateRememberedValue(connectionValue)
        }
        val connection = connectionValue as ToolbarOffsetScrollConnection
        restartComposer.endReplaceGroup()
        val modifier = Modifier.nestedScroll(connection, null)
        restartComposer.startReplaceGroup(1849434622)
        var eventHandler = restartComposer.rememberedValue()
        if (eventHandler === Composer.Empty) {
            eventHandler = ModalSheetEventHandler
            restartComposer.updateRememberedValue(eventHandler)
        }
        restartComposer.endReplaceGroup()
        val dragModifier = A4.b_2.e(E0.d_2.j(EventModifiers.handleEvents(modifier, 0, eventHandler as ModalSheetEventHandler)))
        val alignment = Alignment.TopStart
        // Outer box: header region followed by the content box.
        val sheetPolicy = maybeCachedBoxMeasurePolicy(alignment, false)
        val sheetHash = restartComposer.compoundKeyHash
        val sheetLocals = restartComposer.currentCompositionLocalMap
        val sheetModifier = materializeModifier(restartComposer, dragModifier)
        val factory = ComposeUiNode.Constructor
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        Updater<ComposeUiNode>(restartComposer).set(sheetPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(restartComposer).set(sheetLocals, ComposeUiNode.SetResolvedCompositionLocals)
        // The compound key hash is written to the node only on insertion or when it differs from
        // the remembered one.
        if (restartComposer.inserting || restartComposer.rememberedValue() != sheetHash) {
            restartComposer.updateRememberedValue(sheetHash)
            restartComposer.apply(sheetHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(restartComposer).set(sheetModifier, ComposeUiNode.SetModifier)
        // The header region is emitted inside the outer node before the content box, and it
        // receives the resolved height.
        contentRegion.invoke(height, restartComposer, heightFlags or 0x30)
        val heightModifier = Modifier.height(height.value.dp)
        restartComposer.startReplaceGroup(5004770)
        var contentOffset = restartComposer.rememberedValue()
        if (contentOffset === Composer.Empty) {
            contentOffset = StateLambdas(3, offset)
            restartComposer.updateRememberedValue(contentOffset)
        }
        restartComposer.endReplaceGroup()
        val contentModifier = e_2.a(heightModifier, contentOffset as StateLambdas)
        // Inner box holding the sheet content.
        val contentPolicy = maybeCachedBoxMeasurePolicy(alignment, false)
        val contentHash = restartComposer.compoundKeyHash
        val contentLocals = restartComposer.currentCompositionLocalMap
        val materializedContent = materializeModifier(restartComposer, contentModifier)
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        Updater<ComposeUiNode>(restartComposer).set(contentPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(restartComposer).set(contentLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (restartComposer.inserting || restartComposer.rememberedValue() != contentHash) {
            restartComposer.updateRememberedValue(contentHash)
            restartComposer.apply(contentHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(restartComposer).set(materializedContent, ComposeUiNode.SetModifier)
        content.invoke(restartComposer, 6)
        // These two calls close the inner content node and then the outer sheet node. They must
        // pair with the two startReusableNode calls.
        restartComposer.endNode()
        restartComposer.endNode()
    }
    // The restart passes the height and list state resolved above, and sets bit 1 so defaults are
    // not recomputed.
    restartComposer.endRestartGroup()?.updateScope { nextComposer, _ ->
        ModalSheetContent(content, height, listState, contentRegion, nextComposer, changed or 1, defaults)
    }
}
