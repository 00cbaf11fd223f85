@file:Suppress("UNCHECKED_CAST")

package branotec

import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import components.Buttons
import controls.StateActionLambda
import player.Player
import app.theme.NrkDimensions
import theme.AppTypography
import app.theme.LocalNrkDimensions
import theme.TypographyLocals
import app.series.model.StateAlphaLambda
import app.animation2.U_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Content of the player box: the player view, the loader, the caption text and,
 * outside TV, the close button.
 */
class PlayerBoxContent(
    @JvmField val visibleState: MutableState<Boolean>,
    @JvmField val errorState: MutableState<*>,
    @JvmField val playerScope: Player,
    @JvmField val playerState: BranoTecViewModel,
    @JvmField val fullSize: Boolean,
    @JvmField val dimmerState: MutableState<*>,
    @JvmField val isTv: Boolean,
    @JvmField val focusState: FocusRequester,
    @JvmField val loadingState: MutableState<Boolean>,
    @JvmField val isLandscape: Boolean,
    @JvmField val isCompact: Boolean,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    /**
     * When the flags from changed and composer.changed(scope) match 18 under mask 0x13 and composer.skipping
     * holds, only composer.skipToGroupEnd() runs and nothing below is emitted.
     */
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int): Unit {
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val key = Unit
            composer.startReplaceGroup(-1746271574)
            val visibleState = this.visibleState
            val visibleChanged = composer.changed(visibleState)
            val errorState = this.errorState
            val focusInvalid = visibleChanged or composer.changed(errorState)
            var focusCached: Any? = composer.rememberedValue()
            val empty = Composer.Empty
            var captionRes: Number? = null
            // The focus effect is rebuilt when visibleState or errorState changes or nothing is
            // cached yet. Otherwise the cached instance is reused, so L_2.e sees the same effect.
            if (focusInvalid || focusCached === empty) {
                focusCached = FocusPlayerEffect(focusState, visibleState, errorState, null)
                composer.updateRememberedValue(focusCached)
            }
            val focusEffect = focusCached as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            LaunchedEffect(key, focusEffect)
            composer.startReplaceGroup(-1633490746)
            val player = this.playerScope
            val playerChanged = composer.changedInstance(player)
            val viewModel = this.playerState
            val factoryInvalid = playerChanged or composer.changedInstance(viewModel)
            var factoryCached: Any? = composer.rememberedValue()
            // The view factory is recreated only when composer.m reports a new player or view
            // model. A new factory here would build a different Android view.
            if (factoryInvalid || factoryCached === empty) {
                factoryCached = PlayerViewFactory(0, viewModel, player)
                composer.updateRememberedValue(factoryCached)
            }
            val factory = factoryCached as Function1<Any?, android.view.View>
            composer.endReplaceGroup()
            val modifier = Modifier
            val fullAlpha = 1.0f
            val widthModifier = modifier.fillMaxWidth(1.0f)
            val fullSize = this.fullSize
            // The first factor fills the width. The second is 1.0 in full size and 0.62 otherwise,
            // leaving 0.38 of the box for the caption offset below.
            val playerModifier = with(scope) {
                widthModifier.fillMaxHeight(if (fullSize) 1.0f else 0.62f).align(
                Alignment.BottomCenter
            ) }
            composer.startReplaceGroup(5004770)
            val dimmerState = this.dimmerState
            val dimmerChanged = composer.changed(dimmerState)
            var layerCached: Any? = composer.rememberedValue()
            // The alpha layer is rebuilt only when dimmerState changes. It is applied to the
            // player view through playerViewModifier.
            if (dimmerChanged || layerCached === empty) {
                layerCached = PlayerAlphaLayer(dimmerState, 0)
                composer.updateRememberedValue(layerCached)
            }
            val playerLayer = layerCached as Function1<Any?, Unit>
            composer.endReplaceGroup()
            val playerViewModifier = playerModifier.graphicsLayer(playerLayer)
            val dimmer: State<*> = dimmerState
            AndroidView(factory, playerViewModifier, null, composer, 0, 4)
            // The loader is shown while loadingState is false, which is its starting value in
            // PlayerScreen.
            val showLoader = !loadingState.value
            val loaderModifier = with(scope) { modifier.align(Alignment.Center) }
            U_2.a(showLoader, loaderModifier, null, "ShowLoader", BranoTecComposables.loader, composer, 27648, 4)
            val caption = viewModel.caption()
            if (caption != null) {
                captionRes = caption.textRes
            }
            composer.startReplaceGroup(-21625055)
            val topEnd = Alignment.TopEnd
            val isTv = this.isTv
            // The caption block only runs when viewModel.caption() returned a caption. Otherwise
            // captionRes stays null and no text or alpha animation is composed.
            if (captionRes != null) {
                val textRes = captionRes.toInt()
                // The caption is hidden while the player is dimmed.
                val textAlpha = animateFloatAsState(
                    if (!(dimmer.value as Boolean)) 0.0f else fullAlpha, null, 0f, "TextAlpha", null, composer,
                    3072, 22
                )
                val text = stringResource(textRes, composer)
                val textStyle = (composer.consume(TypographyLocals.LocalTypography) as AppTypography).subtitle
                // On TV the text uses Alignment.BottomStart. Elsewhere it shares topEnd with the close
                // button.
                val textModifier = with(scope) { modifier.align(if (isTv) Alignment.BottomStart else topEnd) }
                val textInset = 41f
                val textPadding: Float
                // Only portrait layouts that are not compact get extraLarge spacing. Landscape or
                // compact layouts get large.
                if (!isLandscape && !isCompact) {
                    composer.startReplaceGroup(1853142559)
                    textPadding = (composer.consume(LocalNrkDimensions) as NrkDimensions).nrkExtraLarge
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1853044103)
                    textPadding = (composer.consume(LocalNrkDimensions) as NrkDimensions).nrkLarge
                    composer.endReplaceGroup()
                }
                composer.startReplaceGroup(-21600790)
                // In full size the offset is the medium spacing. Otherwise it is 0.38 of
                // scope.maxHeight, for example 380 when maxHeight is 1000, matching the 0.62 player fraction.
                val textOffset = if (fullSize) {
                    (composer.consume(LocalNrkDimensions) as NrkDimensions).nrkMedium
                } else {
                    scope.maxHeight * 0.38f
                }
                composer.endReplaceGroup()
                val paddedModifier =
                    textModifier.padding(textInset.dp, textOffset, textPadding, 71.dp)
                composer.startReplaceGroup(5004770)
                val alphaChanged = composer.changed(textAlpha)
                var textLayerCached: Any? = composer.rememberedValue()
                // The text layer is tied to the current textAlpha. It is rebuilt whenever the
                // animated alpha state object changes.
                if (alphaChanged || textLayerCached === empty) {
                    textLayerCached = StateAlphaLambda(textAlpha, 1)
                    composer.updateRememberedValue(textLayerCached)
                }
                val textLayer = textLayerCached as Function1<Any?, Unit>
                composer.endReplaceGroup()
                Text(
                    text, paddedModifier.graphicsLayer(textLayer), 0L, 0L, null, 0L, null,
                    null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65532
                )
            }
            composer.endReplaceGroup()
            // The close button is never composed on TV.
            if (!isTv) {
                val localSpacing = LocalNrkDimensions
                val buttonModifier = with(scope) {
                    (modifier.padding(
                            top = (composer.consume(localSpacing) as NrkDimensions).nrkSmall,
                            end = (composer.consume(localSpacing) as NrkDimensions).nrkLarge
                        )).size(30f.dp).align(topEnd)
                }
                composer.startReplaceGroup(5004770)
                val closeChanged = composer.changed(visibleState)
                var closeCached: Any? = composer.rememberedValue()
                // The close action is rebuilt whenever visibleState changes, so the button always
                // acts on the state this content received.
                if (closeChanged || closeCached === empty) {
                    closeCached = StateActionLambda(visibleState, 1)
                    composer.updateRememberedValue(closeCached)
                }
                val onClose = closeCached as Function0<Unit>
                composer.endReplaceGroup()
                Buttons.iconButton(
                    buttonModifier, null, null, null, null, onClose, null, false,
                    BranoTecComposables.closeIcon, composer, 100663296, 222
                )
            }
        }
        return Unit
    }
}
