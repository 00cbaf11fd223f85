/*
 * Composes the animated info panel by emitting three nested layout nodes directly through the
 * Composer: an outer node with the background and action modifiers, an inner node, and a third
 * node with the main image, overlay, player controls and progress bar. The icon goes into the
 * inner node after the third one closes. Each lambda and helper is cached in the slot table and
 * rebuilt only when its key changes (state, args.images, position or offsetPx). One height holder,
 * starting at 0, is shared by the main image's callback and both backdrop offset lambdas. Slot
 * reads and node starts must run in the same order and balance on every composition.
 */
package app.animation

import actions.SlideLambda
import actions.StateAction
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import callbacks.StateCallback
import callbacks.ValueCallback
import controls.PlayerControls
import details.Details
import groups.GroupHelpers
import handlers.StateHandler
import images.ImageUrlSelector
import layers.LayerLambda
import modifiers.ActionModifiers
import no.renrolor.tv.core.ui.compose.modifiers.SelrilixModifiers
import offsets.OffsetLambda
import theme.Dimensions
import theme.ShapeLocals
import theme.Shapes
import u0.I_2
import u0.y_2
import y.G_2

/**
 * Content of the animated info panel: backdrop images, the main image, an overlay,
 * player controls, a progress bar and an icon.
 */
class AnimatedInfoContent(
    @JvmField val state: AnimatedInfoState,
    @JvmField val args: Details.Args,
    @JvmField val position: Int
) : Function3<G_2, Composer, Int, Unit> {

    /**
     * Each cached value follows one pattern: read the slot with rememberedValue and build a new
     * value only when a changed() key differs from the previous composition or the slot still
     * holds Composer.Empty. The groups, slot reads and node starts below must keep their order,
     * because the slot table is matched by position.
     */
    override fun invoke(scope: G_2, composer: Composer, changed: Int) {
        val center = n0.c_2.a_2.e
        val modifier = Modifier
        composer.startReplaceableGroup(5004770)
        val state = this.state
        val stateChanged = composer.changed(state)
        var backgroundColor = composer.rememberedValue()
        val empty = Composer.Empty
        // On first composition the slot is Composer.Empty, so the selector is built then. After
        // that it is rebuilt only when changed(state) reports a different state.
        if (stateChanged || backgroundColor === empty) {
            backgroundColor = BackgroundColorSelector(state)
            composer.updateRememberedValue(backgroundColor)
        }
        // The slot is typed as Any?, so the cached value is cast back to a function before it is
        // passed to the background modifier.
        val colorSelector = backgroundColor as Function1<*, *>
        composer.endReplaceableGroup()
        val rectangleShape = u0.h0_2.a
        val background = androidx.compose.foundation.layout.g_2.d(
            SelrilixModifiers.selrilixBackground(modifier, rectangleShape, colorSelector), 1.0f
        )
        composer.startReplaceableGroup(5004770)
        val stateChanged2 = composer.changed(state)
        var onAction = composer.rememberedValue()
        if (stateChanged2 || onAction === empty) {
            // Keyed on state alone, so the same handler object survives recompositions until the
            // state instance changes.
            onAction = StateHandler(5, state)
            composer.updateRememberedValue(onAction)
        }
        val action = onAction as Function0<*>
        composer.endReplaceableGroup()
        val boxModifier = androidx.compose.foundation.layout.f_2.g(ActionModifiers.withAction(background, action), 10, 21)

        // Outer box node
        val measurePolicy = G.h_2.d(center, false)
        // The key hash, locals and materialized modifier are read before startReusableNode, so
        // they describe the enclosing composition, not the new node.
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = androidx.compose.ui.c_2.c(composer, boxModifier)
        val constructor = M0.g_2.a_2.b_5
        // With no applier the code throws before any node is started, so no node or group is left
        // open.
        if (composer.applier == null) {
            D.g_2.m()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // While inserting, a fresh node is created from constructor; otherwise the existing node
        // at this slot is reused and only the setters below update it.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = M0.g_2.a_2.f
        a0.q1_2.b(composer, setMeasurePolicy, measurePolicy)
        val setCompositionLocals = M0.g_2.a_2.e_4
        a0.q1_2.b(composer, setCompositionLocals, localMap)
        val setKeyHash = M0.g_2.a_2.g
        // The key hash is written only when inserting or when it differs from the stored value,
        // which skips a redundant update on ordinary recompositions.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            K0.G_2.i(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = M0.g_2.a_2.d_4
        a0.q1_2.b(composer, setModifier, materialized)

        composer.startReplaceableGroup(1849434622)
        // The height holder has no key, so it is created once with 0 and kept for the lifetime of
        // this slot. The main image callback and both backdrop offsets all receive this same
        // object.
        var heightValue = composer.rememberedValue()
        if (heightValue === empty) {
            heightValue = a0.r0_2(0)
            composer.updateRememberedValue(heightValue)
        }
        val imageHeight = heightValue as a0.i0_2
        composer.endReplaceableGroup()
        val context = composer.consume(LocalContext) as Context
        composer.startReplaceableGroup(1849434622)
        // The selector is built once from the first Context seen. A later change of LocalContext
        // does not rebuild it, because the group has no key.
        var selectorValue = composer.rememberedValue()
        if (selectorValue === empty) {
            selectorValue = ImageUrlSelector(context)
            composer.updateRememberedValue(selectorValue)
        }
        val imageUrlSelector = selectorValue as ImageUrlSelector
        composer.endReplaceableGroup()
        val args = this.args
        val images = args.images
        composer.startReplaceableGroup(-1633490746)
        val imagesChanged = composer.changed(images)
        val position = this.position
        // `or` evaluates both sides, so changed(position) always runs and takes its slot. With
        // `||`, a change in images would skip that call and shift every later slot.
        val inputsChanged = imagesChanged or composer.changed(position)
        var urlValue = composer.rememberedValue()
        if (inputsChanged || urlValue === empty) {
            // Changing either input recomputes the URL. For example, moving position from 0 to 1
            // with the same images selects again.
            urlValue = imageUrlSelector.select(args.images, position)
            composer.updateRememberedValue(urlValue)
        }
        val imageUrl = urlValue as String
        composer.endReplaceableGroup()

        // Dimmed backdrop images, shown only while the backdrop is enabled
        composer.startReplaceableGroup(425125998)
        // The conditional sits inside its own group, so toggling showBackdrop adds or removes only
        // these slots and leaves the positions of later slots unchanged.
        if (state.showBackdrop.value as Boolean) {
            val offsetPx = Dimensions.roundToPx(8, composer, 6)
            val black = I_2.b
            val dimmedBlack = I_2.b(0.7f, black)
            val upperFilter = y_2(3, dimmedBlack)
            val upperModifier = androidx.compose.foundation.layout.g_2.d(modifier, 1.0f)
            composer.startReplaceableGroup(-1633490746)
            val offsetChanged = composer.changed(offsetPx)
            var upperOffset = composer.rememberedValue()
            // Keyed only on offsetPx. imageHeight is always the same holder, so it never triggers
            // a rebuild.
            if (offsetChanged || upperOffset === empty) {
                upperOffset = ImageOffset(offsetPx, imageHeight)
                composer.updateRememberedValue(upperOffset)
            }
            val upperOffsetLambda = upperOffset as Function1<*, *>
            composer.endReplaceableGroup()
            val upperImageModifier = androidx.compose.foundation.layout.e_2.a(upperModifier, upperOffsetLambda)
            val localShapes = ShapeLocals.LocalShapes
            // Both backdrops load the same imageUrl as the main image and differ only in their
            // offset lambdas and filters.
            N4.w_2.b(
                imageUrl, null, A4.b_2.d(upperImageModifier, (composer.consume(localShapes) as Shapes).medium), null, null,
                upperFilter, composer, 48, 3832
            )
            val dimmedBlack2 = I_2.b(0.7f, black)
            val lowerFilter = y_2(3, dimmedBlack2)
            val lowerModifier = androidx.compose.foundation.layout.g_2.d(modifier, 1.0f)
            composer.startReplaceableGroup(-1633490746)
            val offsetChanged2 = composer.changed(offsetPx)
            var lowerOffset = composer.rememberedValue()
            if (offsetChanged2 || lowerOffset === empty) {
                // The lower backdrop uses OffsetLambda with the same offset and holder as
                // ImageOffset, plus an extra argument of 1.
                lowerOffset = OffsetLambda(offsetPx, imageHeight, 1)
                composer.updateRememberedValue(lowerOffset)
            }
            val lowerOffsetLambda = lowerOffset as Function1<*, *>
            composer.endReplaceableGroup()
            N4.w_2.b(
                imageUrl, null,
                A4.b_2.d(
                    androidx.compose.foundation.layout.e_2.a(lowerModifier, lowerOffsetLambda),
                    (composer.consume(localShapes) as Shapes).medium
                ), null,
                null, lowerFilter, composer, 48, 3832
            )
        }
        // This closes the group opened for the backdrop, so it runs whether or not the block above
        // ran.
        composer.endReplaceableGroup()

        // Inner box node
        val topStart = n0.c_2.a_2.a
        // The inner node repeats the outer node's setup but uses topStart alignment and the plain
        // modifier.
        val innerPolicy = G.h_2.d(topStart, false)
        val innerKeyHash = composer.compoundKeyHash
        val innerLocalMap = composer.currentCompositionLocalMap
        val innerMaterialized = androidx.compose.ui.c_2.c(composer, modifier)
        if (composer.applier == null) {
            D.g_2.m()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        a0.q1_2.b(composer, setMeasurePolicy, innerPolicy)
        a0.q1_2.b(composer, setCompositionLocals, innerLocalMap)
        if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
            K0.G_2.i(innerKeyHash, composer, innerKeyHash, setKeyHash)
        }
        a0.q1_2.b(composer, setModifier, innerMaterialized)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // barHeight drives the overlay padding, the controls height, the progress bar height and
        // the icon offset, so changing it moves all four.
        val barHeight = 8f
        val iconSize = 31f

        // Clipped image box node
        val clippedModifier = A4.b_2.d(modifier, (composer.consume(ShapeLocals.LocalShapes) as Shapes).medium)
        // The third node's modifier applies the medium shape from LocalShapes, the same shape the
        // backdrops use.
        val imagePolicy = G.h_2.d(topStart, false)
        val imageKeyHash = composer.compoundKeyHash
        val imageLocalMap = composer.currentCompositionLocalMap
        val imageMaterialized = androidx.compose.ui.c_2.c(composer, clippedModifier)
        if (composer.applier == null) {
            D.g_2.m()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        a0.q1_2.b(composer, setMeasurePolicy, imagePolicy)
        a0.q1_2.b(composer, setCompositionLocals, imageLocalMap)
        if (composer.inserting || composer.rememberedValue() != imageKeyHash) {
            K0.G_2.i(imageKeyHash, composer, imageKeyHash, setKeyHash)
        }
        a0.q1_2.b(composer, setModifier, imageMaterialized)
        val imageModifier = androidx.compose.foundation.layout.a_2.a(
            androidx.compose.foundation.layout.g_2.d(modifier, 1.0f), 1.7777778f, false
        )
        composer.startReplaceableGroup(5004770)
        var sizeValue = composer.rememberedValue()
        if (sizeValue === empty) {
            // The size callback gets the shared height holder, which links the main image to the
            // backdrop offsets computed above.
            sizeValue = ValueCallback(4, imageHeight)
            composer.updateRememberedValue(sizeValue)
        }
        val sizeCallback = sizeValue as Function1<*, *>
        composer.endReplaceableGroup()
        N4.w_2.b(imageUrl, null, androidx.compose.ui.layout.d_2.a(imageModifier, sizeCallback), null, null, null, composer, 432, 4088)

        // Overlay sliding in at the bottom start
        val showOverlay = state.showOverlay.value as Boolean
        composer.startReplaceableGroup(1849434622)
        var slideValue = composer.rememberedValue()
        if (slideValue === empty) {
            // SlideLambda(8) has no key, so the same instance is kept for every recomposition.
            slideValue = SlideLambda(8)
            composer.updateRememberedValue(slideValue)
        }
        val slideOffset = slideValue as Function1<*, *>
        composer.endReplaceableGroup()
        val enterTransition = androidx.compose.animation.p_2.m(1, slideOffset, null)
        val bottomStart = n0.c_2.a_2.g
        val overlayAligned = boxScope.a(modifier, bottomStart)
        val edgePadding = 7f
        // Bottom padding is edgePadding + barHeight = 7 + 8 = 15, so the overlay sits clear of the
        // bar area.
        val overlayModifier = androidx.compose.foundation.layout.f_2.j(
            overlayAligned, edgePadding, 0.0f, 0.0f, edgePadding + barHeight, 6
        )
        composer.startReplaceableGroup(5004770)
        val stateChanged3 = composer.changed(state)
        var overlayValue = composer.rememberedValue()
        if (stateChanged3 || overlayValue === empty) {
            // StateAction(9, state) becomes the overlay's click action and is rebuilt only when
            // state changes.
            overlayValue = StateAction(9, state)
            composer.updateRememberedValue(overlayValue)
        }
        val overlayAction = overlayValue as Function0<*>
        composer.endReplaceableGroup()
        y.E_2.e(
            showOverlay, ActionModifiers.withClick(overlayModifier, overlayAction), enterTransition, null, null,
            AnimatedInfoLambdas.overlayContent, composer, 1575936, 24
        )

        // Player controls at the bottom center
        val controlsModifier = androidx.compose.foundation.layout.g_2.e(
            androidx.compose.foundation.layout.g_2.d(modifier, 1.0f), barHeight
        )
        val bottomCenter = n0.c_2.a_2.h
        val controlsAligned = boxScope.a(controlsModifier, bottomCenter)
        composer.startReplaceableGroup(1849434622)
        var startValue = composer.rememberedValue()
        if (startValue === empty) {
            // Both start and end callbacks are fixed objects cached without keys, so they are
            // stored once and never replaced.
            startValue = ControlsStartCallback
            composer.updateRememberedValue(startValue)
        }
        val controlsStart = startValue as Function1<*, *>
        var endValue = GroupHelpers.nextGroupValue(1849434622, composer)
        if (endValue === empty) {
            endValue = ControlsEndCallback
            composer.updateRememberedValue(endValue)
        }
        val controlsEnd = endValue as Function1<*, *>
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(5004770)
        val stateChanged4 = composer.changed(state)
        var controlsValue = composer.rememberedValue()
        if (stateChanged4 || controlsValue === empty) {
            // The controls action depends on state, unlike the two callbacks above, so it is the
            // only one keyed.
            controlsValue = StateCallback(6, state)
            composer.updateRememberedValue(controlsValue)
        }
        val controlsAction = controlsValue as Function0<*>
        composer.endReplaceableGroup()
        PlayerControls.controlRow(controlsAligned, controlsStart, controlsEnd, controlsAction, composer, 432)

        // Progress bar with a gradient, filled to the current progress
        val barClip = A4.b_2.d(modifier, rectangleShape)
        composer.startReplaceableGroup(-1633490746)
        // Both changed() calls run because of `or`. ProgressBarOffset is rebuilt when either state
        // or position changes.
        val barInputsChanged = composer.changed(state) or composer.changed(position)
        var barOffsetValue = composer.rememberedValue()
        if (barInputsChanged || barOffsetValue === empty) {
            barOffsetValue = ProgressBarOffset(state, position)
            composer.updateRememberedValue(barOffsetValue)
        }
        val barOffset = barOffsetValue as Function1<*, *>
        composer.endReplaceableGroup()
        val barModifier = androidx.compose.foundation.layout.g_2.e(
            boxScope.a(androidx.compose.foundation.layout.e_2.a(barClip, barOffset), bottomStart), barHeight
        )
        val white = I_2.f
        val whiteColor = I_2(white)
        val lightBlue = Ea.h_2.d(4291880447L)
        G.h_2.a(
            androidx.compose.foundation.layout.g_2.d(
                androidx.compose.foundation.a_2.a(
                    barModifier,
                    u0.C_2.a_2.a(listOf(whiteColor, I_2(lightBlue), I_2(white)))
                ),
                (state.progress.d() as Number).toFloat() / 100
            ),
            composer, 0
        )
        // This closes the third node, so the icon below is added to the inner node as a sibling
        // and does not receive the third node's shape modifier.
        composer.endNode()

        // Icon centered on the progress bar
        val painter = S0.c_2.a(2131231425, 0, composer)
        val iconModifier = androidx.compose.foundation.layout.g_2.l(modifier, iconSize)
        val halfDivisor = 2f
        // The second argument is iconSize / 2 − barHeight / 2 = 15.5 − 4 = 11.5.
        val iconOffset = androidx.compose.foundation.layout.e_2.c(
            iconModifier, 0.0f, iconSize / halfDivisor - barHeight / halfDivisor, 1
        )
        composer.startReplaceableGroup(5004770)
        val stateChanged5 = composer.changed(state)
        var layerValue = composer.rememberedValue()
        if (stateChanged5 || layerValue === empty) {
            // LayerLambda(6, state) is passed as the icon's layer block and is rebuilt only when
            // state changes.
            layerValue = LayerLambda(6, state)
            composer.updateRememberedValue(layerValue)
        }
        val iconLayer = layerValue as Function1<*, *>
        composer.endReplaceableGroup()
        X.q0_2.b(
            painter, null, boxScope.a(androidx.compose.ui.graphics.a_2.a(iconOffset, iconLayer), bottomCenter), 0L,
            composer, 48, 8
        )
        // The two endNode calls close the inner node and then the outer node, matching the two
        // remaining startReusableNode calls.
        composer.endNode()
        composer.endNode()
    }
}
