/*
 * Builds the series page. SeriesContent provides fixed page dimensions and the series' colors to
 * its subtree. It derives the season id list without extra material and keeps the selected season
 * in saveable state, stored as an id string. All inputs then go to SeriesContentComposable inside
 * a ScrollPositionContainer. A restart group lets the composer re-invoke the function with the
 * same arguments, and the body is skipped only when every parameter reports unchanged. The season
 * ids, saver parts and initial-state factory each sit in their own remembered group, so each is
 * rebuilt only when its key changes.
 */
package app.theme.colors

import A.c1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.rememberSaveable
import components.ScrollPositionContainer
import dimensions.LocalPageDimensions
import dimensions.PageDimensions
import epg.SeasonId
import epg.SeriesId
import app.mycontent.favorites.FavoriteUiModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import playback.PlayableItem
import progress.WatchProgress
import season.model.SeasonUiModel
import series.SeriesUiState
import seriescolors.LocalSeriesColors
import seriescolors.defaultSeriesColors
import seriescolors.seriesColorsById

object SeriesPageComposables {
    @Suppress("UNCHECKED_CAST")
    fun SeriesContent(
        uiModel: SeriesUiState.Loaded,
        favoriteUiModel: FavoriteUiModel,
        watchProgress: WatchProgress?,
        showActions: Boolean,
        onFavoriteClicked: () -> Unit,
        onPlayClicked: (PlayableItem) -> Unit,
        onShowEpisodeViewClick: () -> Unit,
        composer: Composer,
        i: Int
    ) {
        // Opens the restart group that endRestartGroup closes; its scope is what later
        // recomposition calls back.
        val restartComposer = composer.startRestartGroup(-690247351)
        // Each parameter owns a changed/unchanged flag pair: uiModel gives 4 or 2, favoriteUiModel
        // 32 or 16, and so on up to onShowEpisodeViewClick with 1048576 or 524288. The three
        // lambdas are compared by instance.
        val dirty = i or
            (if (restartComposer.changed(uiModel)) 4 else 2) or
            (if (restartComposer.changed(favoriteUiModel)) 32 else 16) or
            (if (restartComposer.changed(watchProgress)) 256 else 128) or
            (if (restartComposer.changed(showActions)) 2048 else 1024) or
            (if (restartComposer.changedInstance(onFavoriteClicked)) 16384 else 8192) or
            (if (restartComposer.changedInstance(onPlayClicked)) 131072 else 65536) or
            (if (restartComposer.changedInstance(onShowEpisodeViewClick)) 1048576 else 524288)
        // 599186 is the sum of all seven unchanged flags (2+16+128+1024+8192+65536+524288). A
        // changed parameter leaves its flag unset unless i already carries it, and bit 0 must be
        // clear.
        if ((dirty and 0x92493) == 599186 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            val pageDimensions = PageDimensions(28, 120, 382)
            // A series id with no entry in seriesColorsById falls back to defaultSeriesColors.
            val seriesColors = seriesColorsById[SeriesId(uiModel.seriesId)] ?: defaultSeriesColors
            CompositionLocalProvider(
                arrayOf<ProvidedValue<*>>(
                    LocalPageDimensions.provides(pageDimensions),
                    LocalSeriesColors.provides(seriesColors)
                ),
                rememberComposableLambda(295984649, true, { innerComposer: Composer, changed: Int ->
                    if ((changed and 3) == 2 && innerComposer.skipping) {
                        // The provided content skips when the low two bits of changed equal 2 and
                        // the composer is skipping.
                        innerComposer.skipToGroupEnd()
                    } else {
                        val scrollState = c1_2.g(0, 1, innerComposer)
                        val seasons = uiModel.seasons
                        innerComposer.startReplaceableGroup(5004770)
                        val seasonsChanged = innerComposer.changed(seasons)
                        var seasonIdsValue = innerComposer.rememberedValue()
                        // Recomputed only when the seasons value changes. For example, seasons s1,
                        // extramaterial and s2 give [SeasonId(s1), SeasonId(s2)], in their
                        // original order.
                        if (seasonsChanged || seasonIdsValue == Composer.Empty) {
                            // Every season except the extra material
                            val list = ArrayList<SeasonUiModel>()
                            for (season in uiModel.seasons) {
                                if (season.id != "extramaterial") {
                                    list.add(season)
                                }
                            }
                            val builder = persistentListOf<SeasonId>().builder()
                            for (season in list) {
                                builder.add(SeasonId(season.id))
                            }
                            seasonIdsValue = builder.build()
                            innerComposer.updateRememberedValue(seasonIdsValue)
                        }
                        val seasonIds = seasonIdsValue as ImmutableList<SeasonId>
                        innerComposer.endReplaceableGroup()
                        // seasonIds is the key for rememberSaveable: a different list discards the
                        // saved selection and runs init again.
                        val inputs = arrayOf<Any?>(seasonIds)
                        innerComposer.startReplaceableGroup(1849434622)
                        var saveValue = innerComposer.rememberedValue()
                        if (saveValue == Composer.Empty) {
                            // The saver stores only the id string and restores through
                            // MultiCaseFunction1(0). A state holding SeasonId("s2") is saved as
                            // "s2" and restored as a new state holding SeasonId("s2").
                            saveValue = StringStateSaver()
                            innerComposer.updateRememberedValue(saveValue)
                        }
                        val save = saveValue as SaverScope.(MutableState<SeasonId>) -> String
                        innerComposer.endReplaceableGroup()
                        innerComposer.startReplaceableGroup(1849434622)
                        var restoreValue = innerComposer.rememberedValue()
                        if (restoreValue == Composer.Empty) {
                            restoreValue = MultiCaseFunction1(0)
                            innerComposer.updateRememberedValue(restoreValue)
                        }
                        val restore = restoreValue as (String) -> MutableState<SeasonId>?
                        innerComposer.endReplaceableGroup()
                        val stateSaver = Saver(save = save, restore = restore)
                        innerComposer.startReplaceableGroup(5004770)
                        // changedInstance compares uiModel by reference, so each new Loaded
                        // instance rebuilds the init action. Init itself runs only when
                        // rememberSaveable has no stored or restored value for the current
                        // seasonIds.
                        val uiModelChanged = innerComposer.changedInstance(uiModel)
                        var initValue = innerComposer.rememberedValue()
                        if (uiModelChanged || initValue == Composer.Empty) {
                            initValue = MultiCaseAction(0, uiModel)
                            innerComposer.updateRememberedValue(initValue)
                        }
                        val init = initValue as () -> MutableState<SeasonId>
                        innerComposer.endReplaceableGroup()
                        // This state is the one selection shared by the header, which writes it,
                        // and the season content, which reads it.
                        val selectedSeason = rememberSaveable(inputs, stateSaver, null, init, innerComposer, 0, 4) as MutableState<SeasonId>
                        ScrollPositionContainer(
                            Pair(0, 0),
                            rememberComposableLambda(
                                78922584,
                                true,
                                SeriesContentComposable(
                                    scrollState,
                                    uiModel,
                                    seasonIds,
                                    selectedSeason,
                                    watchProgress,
                                    showActions,
                                    onPlayClicked,
                                    onFavoriteClicked,
                                    onShowEpisodeViewClick,
                                    favoriteUiModel
                                ),
                                innerComposer
                            ),
                            innerComposer,
                            54,
                            0
                        )
                    }
                }, restartComposer),
                restartComposer,
                56
            )
        }
        // When recomposed, the scope calls SeriesContent again with the same arguments and i or 1.
        // Bit 0 then fails the skip check, so that call always runs the body.
        restartComposer.endRestartGroup()?.updateScope { nextComposer, _ ->
            SeriesContent(
                uiModel,
                favoriteUiModel,
                watchProgress,
                showActions,
                onFavoriteClicked,
                onPlayClicked,
                onShowEpisodeViewClick,
                nextComposer,
                i or 1
            )
        }
    }
}
