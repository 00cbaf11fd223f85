@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.bottomsheet

import app.layout.ContentContainer
import androidx.compose.foundation.layout.PaddingValues
import app.ui.compose.Loader
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import modal.ModalEvent
import cg.DetailsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.focus.focusRequester
import androidx.compose.foundation.focusable

internal class BottomSheetContent(
    @JvmField val sheetState: DetailsState,
    @JvmField val snackbarHostState: PaddingValues,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onAction: (ModalEvent) -> Unit
) : (DetailsState, Composer, Int) -> Unit {
    override fun invoke(
        bottomSheet: DetailsState,
        composer: Composer,
        changed: Int
    ) {
        var currentChanged = changed
        // Bits 0x6 hold the stability of bottomSheet; when they are 0 the caller left it unknown,
        // so it is compared here and marked changed (0x4) or unchanged (0x2).
        if (currentChanged and 0x6 == 0) {
            val bottomSheetChanged =
                if (currentChanged and 0x8 == 0) composer.changed(bottomSheet) else composer.changedInstance(bottomSheet)
            currentChanged = currentChanged or (if (bottomSheetChanged) 0x4 else 0x2)
        }
        // With nothing changed and the composer able to skip, the previous output is reused and no
        // content is emitted.
        if (currentChanged and 0x13 == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val emptyValue = Composer.Empty
            val modifier = Modifier
            // Each branch opens its own group with a distinct key so that switching between states
            // replaces the emitted content instead of reusing slots.
            when (bottomSheet) {
                is DetailsState.FailureState -> {
                    composer.startReplaceGroup(-1255731985)
                    Box(
                        modifier.fillMaxSize(1.0F),
                        composer,
                        6
                    )
                    val context = composer.consume(LocalContext) as Context
                    composer.startReplaceGroup(-1633490746)
                    // The error effect is rebuilt when the context changes or when bottomSheet is
                    // known or found to have changed; otherwise the remembered instance is reused.
                    val executeLaunchedEffect = composer.changedInstance(context) or
                        (currentChanged and 0xe == 4 || (currentChanged and 0x8 != 0 && composer.changedInstance(bottomSheet)))
                    var rememberedValue = composer.rememberedValue()
                    // The empty sentinel marks the first composition, when nothing has been stored
                    // yet.
                    if (executeLaunchedEffect || rememberedValue === emptyValue) {
                        rememberedValue = ErrorToastEffect(context, bottomSheet, null)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val action = rememberedValue as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    // The effect is keyed on sheetState, so it restarts only when that value
                    // changes, not on every recomposition.
                    LaunchedEffect(sheetState, action)
                    composer.endReplaceGroup()
                }

                is DetailsState.NoneState -> {
                    composer.startReplaceGroup(-1255352607)
                    composer.endReplaceGroup()
                }

                is DetailsState.LoadingState -> {
                    composer.startReplaceGroup(-1255275014)
                    val boxModifier = modifier.fillMaxSize(1.0F)
                    // Box layout node, emitted inline
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = materializeModifier(composer, boxModifier)
                    val constructor = ComposeUiNode.Constructor
                    // A node may only be emitted under a compatible applier; otherwise the call
                    // below throws.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new node is created; on recomposition the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when the node is new or the stored hash
                    // differs, which avoids redundant updates.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    val boxScope = BoxScopeInstance
                    composer.startReplaceGroup(1849434622)
                    var rememberedRequester = composer.rememberedValue()
                    // The focus requester is created once and kept across recompositions so the
                    // effect below targets the same node.
                    if (rememberedRequester === emptyValue) {
                        rememberedRequester = FocusRequester()
                        composer.updateRememberedValue(rememberedRequester)
                    }
                    val focusRequester = rememberedRequester as FocusRequester
                    composer.endReplaceGroup()
                    Loader(
                        with(boxScope) { modifier.align(Alignment.Center) }
                            .focusRequester(focusRequester)
                            .focusable(),
                        0L,
                        0L,
                        composer,
                        384,
                        2
                    )
                    composer.startReplaceGroup(5004770)
                    var rememberedEffect = composer.rememberedValue()
                    if (rememberedEffect === emptyValue) {
                        rememberedEffect = RequestFocusEffect(focusRequester, null)
                        composer.updateRememberedValue(rememberedEffect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val requestFocus = rememberedEffect as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    // Keyed on Unit, the focus request runs once when this branch enters
                    // composition and not again on recomposition.
                    LaunchedEffect(Unit, requestFocus)
                    // Closes the Box node opened above; it must come before the branch group is
                    // closed.
                    composer.endNode()
                    composer.endReplaceGroup()
                }

                is DetailsState.SuccessState -> {
                    composer.startReplaceGroup(-1254553458)
                    val content = rememberComposableLambda(
                        -1942452338, true,
                        BottomSheetDetailsContent(bottomSheet, onDismiss, onAction),
                        composer, 54
                    )
                    ContentContainer(snackbarHostState, null, content, composer, 390, 2)
                    composer.endReplaceGroup()
                }

                else -> { composer.startReplaceGroup(-1703076560); composer.endReplaceGroup(); throw NoWhenBranchMatchedException() }
            }
        }
    }
}
