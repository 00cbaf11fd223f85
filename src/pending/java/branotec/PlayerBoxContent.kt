@file:Suppress("UNCHECKED_CAST")

package branotec

import T9.B_2
import X.v3_2
import a0.L_2
import a0.k0_2
import a0.n1_2
import components.Buttons
import controls.StateActionLambda
import player.Player
import theme.AppSpacing
import theme.AppTypography
import theme.SpacingLocals
import app.theme.StringResources
import theme.TypographyLocals
import app.series.model.StateAlphaLambda
import app.animation2.U_2

/**
 * Content of the player box: the player view, the loader, the caption text and,
 * outside TV, the close button.
 */
class PlayerBoxContent(
    @JvmField val visibleState: k0_2<Boolean>,
    @JvmField val errorState: k0_2<*>,
    @JvmField val playerScope: Player,
    @JvmField val playerState: BranoTecViewModel,
    @JvmField val fullSize: Boolean,
    @JvmField val dimmerState: k0_2<*>,
    @JvmField val isTv: Boolean,
    @JvmField val focusState: s0.D_2,
    @JvmField val loadingState: k0_2<Boolean>,
    @JvmField val isLandscape: Boolean,
    @JvmField val isCompact: Boolean,
) : ia.q_2<G.o_2, a0.h_2, Int, B_2> {
    /**
     * When the flags from changed and composer.J(scope) match 18 under mask 0x13 and composer.u()
     * holds, only composer.w() runs and nothing below is emitted.
     */
    override fun invoke(scope: G.o_2, composer: a0.h_2, changed: Int): B_2 {
        val dirty = if ((changed and 6) == 0) changed or (if (composer.J(scope)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.u()) {
            composer.w()
        } else {
            val key = B_2.a
            composer.K(-1746271574)
            val visibleState = this.visibleState
            val visibleChanged = composer.J(visibleState)
            val errorState = this.errorState
            val focusInvalid = visibleChanged or composer.J(errorState)
            var focusCached: Any? = composer.g()
            val empty = a0.h_2.a_2.a
            var captionRes: Number? = null
            // The focus effect is rebuilt when visibleState or errorState changes or nothing is
            // cached yet. Otherwise the cached instance is reused, so L_2.e sees the same effect.
            if (focusInvalid || focusCached === empty) {
                focusCached = FocusPlayerEffect(focusState, visibleState, errorState, null)
                composer.C(focusCached)
            }
            val focusEffect = focusCached as ia.p_2<Any?, Any?, Any?>
            composer.B()
            L_2.e(composer, focusEffect, key)
            composer.K(-1633490746)
            val player = this.playerScope
            val playerChanged = composer.m(player)
            val viewModel = this.playerState
            val factoryInvalid = playerChanged or composer.m(viewModel)
            var factoryCached: Any? = composer.g()
            // The view factory is recreated only when composer.m reports a new player or view
            // model. A new factory here would build a different Android view.
            if (factoryInvalid || factoryCached === empty) {
                factoryCached = PlayerViewFactory(0, viewModel, player)
                composer.C(factoryCached)
            }
            val factory = factoryCached as ia.l_2<Any?, android.view.View>
            composer.B()
            val modifier = androidx.compose.ui.d_2.a_2.w
            val fullAlpha = 1.0f
            val widthModifier = androidx.compose.foundation.layout.g_2.d(modifier, 1.0f)
            val fullSize = this.fullSize
            // The first factor fills the width. The second is 1.0 in full size and 0.62 otherwise,
            // leaving 0.38 of the box for the caption offset below.
            val playerModifier = scope.a(
                androidx.compose.foundation.layout.g_2.b(widthModifier, if (fullSize) 1.0f else 0.62f),
                n0.c_2.a_2.h
            )
            composer.K(5004770)
            val dimmerState = this.dimmerState
            val dimmerChanged = composer.J(dimmerState)
            var layerCached: Any? = composer.g()
            // The alpha layer is rebuilt only when dimmerState changes. It is applied to the
            // player view through playerViewModifier.
            if (dimmerChanged || layerCached === empty) {
                layerCached = PlayerAlphaLayer(dimmerState, 0)
                composer.C(layerCached)
            }
            val playerLayer = layerCached as ia.l_2<Any?, B_2>
            composer.B()
            val playerViewModifier = androidx.compose.ui.graphics.a_2.a(playerModifier, playerLayer)
            val dimmer: n1_2<*> = dimmerState
            androidx.compose.ui.viewinterop.a_2.b(factory, playerViewModifier, null, composer, 0, 4)
            // The loader is shown while loadingState is false, which is its starting value in
            // PlayerScreen.
            val showLoader = !loadingState.value
            val loaderModifier = scope.a(modifier, n0.c_2.a_2.e)
            U_2.a(showLoader, loaderModifier, null, "ShowLoader", BranoTecComposables.loader, composer, 27648, 4)
            val caption = viewModel.caption()
            if (caption != null) {
                captionRes = caption.textRes
            }
            composer.K(-21625055)
            val topCenter = n0.c_2.a_2.c
            val isTv = this.isTv
            // The caption block only runs when viewModel.caption() returned a caption. Otherwise
            // captionRes stays null and no text or alpha animation is composed.
            if (captionRes != null) {
                val textRes = captionRes.toInt()
                // The caption is hidden while the player is dimmed.
                val textAlpha = z.f_2.b(
                    if (!(dimmer.value as Boolean)) 0.0f else fullAlpha, null, "TextAlpha", null, composer,
                    3072, 22
                )
                val text = StringResources.stringResource(textRes, composer)
                val textStyle = (composer.i(TypographyLocals.LocalTypography) as AppTypography).subtitle
                // On TV the text uses n0.c_2.a_2.g. Elsewhere it shares topCenter with the close
                // button.
                val textModifier = scope.a(modifier, if (isTv) n0.c_2.a_2.g else topCenter)
                val textInset = 41f
                val textPadding: Float
                // Only portrait layouts that are not compact get extraLarge spacing. Landscape or
                // compact layouts get large.
                if (!isLandscape && !isCompact) {
                    composer.K(1853142559)
                    textPadding = (composer.i(SpacingLocals.LocalSpacing) as AppSpacing).extraLarge
                    composer.B()
                } else {
                    composer.K(1853044103)
                    textPadding = (composer.i(SpacingLocals.LocalSpacing) as AppSpacing).large
                    composer.B()
                }
                composer.K(-21600790)
                // In full size the offset is the medium spacing. Otherwise it is 0.38 of
                // scope.f(), for example 380 when f() is 1000, matching the 0.62 player fraction.
                val textOffset = if (fullSize) {
                    (composer.i(SpacingLocals.LocalSpacing) as AppSpacing).medium
                } else {
                    scope.f() * 0.38f
                }
                composer.B()
                val paddedModifier =
                    androidx.compose.foundation.layout.f_2.i(textModifier, textInset, textOffset, textPadding, 71)
                composer.K(5004770)
                val alphaChanged = composer.J(textAlpha)
                var textLayerCached: Any? = composer.g()
                // The text layer is tied to the current textAlpha. It is rebuilt whenever the
                // animated alpha state object changes.
                if (alphaChanged || textLayerCached === empty) {
                    textLayerCached = StateAlphaLambda(textAlpha, 1)
                    composer.C(textLayerCached)
                }
                val textLayer = textLayerCached as ia.l_2<Any?, B_2>
                composer.B()
                v3_2.b(
                    text, androidx.compose.ui.graphics.a_2.a(paddedModifier, textLayer), 0L, 0L, null, 0L, null,
                    null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65532
                )
            }
            composer.B()
            // The close button is never composed on TV.
            if (!isTv) {
                val localSpacing = SpacingLocals.LocalSpacing
                val buttonModifier = scope.a(
                    androidx.compose.foundation.layout.g_2.l(
                        androidx.compose.foundation.layout.f_2.j(
                            modifier, 0.0f, (composer.i(localSpacing) as AppSpacing).small,
                            (composer.i(localSpacing) as AppSpacing).large, 0.0f, 9
                        ), 30f
                    ), topCenter
                )
                composer.K(5004770)
                val closeChanged = composer.J(visibleState)
                var closeCached: Any? = composer.g()
                // The close action is rebuilt whenever visibleState changes, so the button always
                // acts on the state this content received.
                if (closeChanged || closeCached === empty) {
                    closeCached = StateActionLambda(visibleState, 1)
                    composer.C(closeCached)
                }
                val onClose = closeCached as ia.a_2<B_2>
                composer.B()
                Buttons.iconButton(
                    buttonModifier, null, null, null, null, onClose, null, false,
                    BranoTecComposables.closeIcon, composer, 100663296, 222
                )
            }
        }
        return B_2.a
    }
}
