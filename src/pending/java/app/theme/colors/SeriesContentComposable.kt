/*
 * Composes the loaded series body as a column node holding SeriesHeader above SeasonContent. The
 * column's modifier combines the shared scroll state with a background taken from the theme's
 * medium color. Both children read the id of the same selected-season state. A write through the
 * header's StringStateUpdater therefore recomposes this lambda and changes the season shown below.
 * Node start, setters and endNode must stay in this order. The remembered groups keep their slots
 * aligned across passes.
 */
package app.theme.colors

import A.c1_2
import A.f1_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import epg.SeasonId
import app.theme.SelrilixComposeColors
import app.mycontent.favorites.FavoriteUiModel
import header.SeriesHeader
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.ui.compose.modifiers.bringToTopResponder
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import playback.PlayableItem
import progress.WatchProgress
import seasoncontent.SeasonContent
import series.SeriesUiState

class SeriesContentComposable(
    val scrollState: f1_2,
    val uiModel: SeriesUiState.Loaded,
    val seasonIds: ImmutableList<SeasonId>,
    val selectedSeason: MutableState<SeasonId>,
    val watchProgress: WatchProgress?,
    val showActions: Boolean,
    val onPlayClicked: (PlayableItem) -> Unit,
    val onFavoriteClicked: () -> Unit,
    val onShowEpisodesClicked: () -> Unit,
    val favoriteUiModel: FavoriteUiModel
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        i: Int
    ) {
        // The body runs unless the low two bits of i equal 2 and the composer is skipping. For
        // example, i = 2 during a skipping pass goes straight to skipToGroupEnd.
        if ((i and 3) != 2 || !composer.skipping) {
            val h = c1_2.h(g_2.c(Modifier, 1.0f), scrollState, true)
            composer.startReplaceableGroup(1849434622)
            // Remembered with no key, so the mapper is stored on first composition and reused
            // afterwards.
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue == Composer.Empty) {
                rememberedValue = SelrilixBackgroundMapper
                composer.updateRememberedValue(rememberedValue)
            }
            val background = rememberedValue as SelrilixComposeColors.() -> Color
            composer.endReplaceableGroup()
            val columnModifier = h.selrilixBackground(0, background)

            // Column layout node holding the header and the season content
            val measurePolicy = G.p_2.a(G.b_2.c, n0.c_2.a_2.m, composer, 0)
            // The hash, composition locals and materialized modifier are captured before the node
            // starts and are written into it below.
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(columnModifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while inserting. Later passes reuse the existing node,
            // and each setter applies only values that differ.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The hash is kept in a remembered slot, so it is reapplied only on insert or when it
            // differs from the last pass.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

            val model = uiModel
            // Reading the state value during composition subscribes this lambda to the selection,
            // so any write recomposes it.
            val selectedSeasonId = selectedSeason.value.id
            composer.startReplaceableGroup(5004770)
            // The updater is rebuilt only when a different state object arrives. That happens when
            // the parent's rememberSaveable creates a new state after seasonIds change. Reusing
            // the old updater would write into the discarded state.
            val changed = composer.changed(selectedSeason)
            var onSeasonSelected = composer.rememberedValue()
            if (changed || onSeasonSelected == Composer.Empty) {
                onSeasonSelected = StringStateUpdater(selectedSeason)
                composer.updateRememberedValue(onSeasonSelected)
            }
            composer.endReplaceableGroup()
            SeriesHeader(
                model.header,
                model.headerActions,
                seasonIds,
                selectedSeasonId,
                onSeasonSelected as (SeasonId) -> Unit,
                watchProgress,
                showActions,
                onPlayClicked,
                onFavoriteClicked,
                onShowEpisodesClicked,
                g_2.d(Modifier, 1.0f).bringToTopResponder(),
                favoriteUiModel,
                scrollState,
                composer,
                8
            )

            // Read after the header is emitted, so SeasonContent receives the id current for this
            // pass.
            val contentSeasonId = selectedSeason.value.id
            val contentModifier = f6.b_2.k(Modifier, 1.0f)
            composer.startReplaceableGroup(1849434622)
            var offsetValue = composer.rememberedValue()
            if (offsetValue == Composer.Empty) {
                // The offset function is remembered once; MultiCaseMapper(0) derives a fixed
                // vertical offset from density.
                offsetValue = MultiCaseMapper(0)
                composer.updateRememberedValue(offsetValue)
            }
            val offset = offsetValue as Density.() -> IntOffset
            composer.endReplaceableGroup()
            SeasonContent(model.seasonContent, contentSeasonId, onPlayClicked, contentModifier.offset(offset), composer, 0)
            // Closes the node opened by startReusableNode; the header and season content are
            // emitted inside it.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
