/*
 * Renders the channel selector screen. StateContent shows a centred loader while loading; on
 * success it lays out a lazy vertical grid whose body GridContent builds by calling addSection
 * once for the channels state and once for the live events state. addSection adds an optional
 * full-width title, then one item per plug drawn by ChannelSection, a full-width error message, or
 * nothing for an empty section. ChannelSection picks a card by the plug's runtime type and routes
 * clicks to the shared callbacks. A resume effect reports the first channel through
 * onLoadSelrilix, and ProgramGuideAppBar is the top bar with a program guide action.
 */
package app.colorful

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope as LifecycleResumeEffectScope
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles.cache as LocalNrkTypography
import channelselector.ChannelSelectorPlug
import channelselector.ChannelSelectorLivePlug
import channelselector.ChannelSelectorState
import channelselector.ChannelSelectorUiState
import channelselector.ChannelUiModel
import channelselector.TelteRoPromotionUiModel as TelteRoPromotion
import app.colorful.SelrilixSections.EpgChannelCard
import epg.ChannelId
import epg.SelrilixIdentifier as PlugClickOrigin
import app.common.NavigationModel as Plug
import app.ui.compose.NrkLoader
import app.ui.compose.BubbleHost
import app.ui.compose.NrkTopAppBarWithBackground

@Composable
internal fun ChannelSection(
    plug: ChannelSelectorPlug,
    onPlugClick: (Plug, PlugClickOrigin) -> Unit,
    onTelteRoPromotionClick: () -> Unit,
) {
    when (plug) {
        is ChannelUiModel -> {
            // Remembered so the click lambda keeps its identity across recompositions and is
            // rebuilt only when onPlugClick or this plug changes; it forwards the plug's
            // navigation model and its identifier as the click origin.
            val index = remember(onPlugClick, plug) { { onPlugClick(plug.navigationModel, plug.selrilixIdentifier) } }
            EpgChannelCard(uiModel = plug, onClick = index)
        }

        is TelteRoPromotion -> {
            // Promotion clicks carry no plug data, so the caller's callback is passed straight
            // through.
            ColorfulButtonPanel(
                clickModel = plug,
                onClick = onTelteRoPromotionClick,
            )
        }

        is ChannelSelectorLivePlug -> {
            // Same remembered forwarding as for channels, but the plug is drawn as a live
            // PlugCard.
            val r = remember(onPlugClick, plug) { { onPlugClick(plug.navigationModel, plug.selrilixIdentifier) } }
            PlugCard(plug = plug, onClick = r)
        }
    }
}

@Composable
internal fun StateContent(
    modifier: Modifier = Modifier,
    state: ChannelSelectorUiState,
    contentPadding: PaddingValues,
    onPlugClick: (Plug, PlugClickOrigin) -> Unit,
    onTelteRoPromotionClick: () -> Unit,
    onRetryClick: () -> Unit,
    onLoadSelrilix: (ChannelId) -> Unit,
) {
    when (state) {
        is ChannelSelectorUiState.ChannelsSuccessState -> {
            val judge = state.channelsState
            // Keyed on the channels state, so on each resume the first channel of the current
            // success state is passed to onLoadSelrilix.
            val effects = remember(judge, onLoadSelrilix) {
                // Kind 0 ignores the scope argument, calls onLoadSelrilix with a ChannelId only
                // when the state is SuccessState and its first plug is a ChannelUiModel, and
                // returns a pause result that does nothing.
                ContentLambda(0, onLoadSelrilix as (Any?) -> Any?, judge)
            }
            LifecycleResumeEffect(
                key1 = judge,
                effects = effects as LifecycleResumeEffectScope.() -> LifecyclePauseOrDisposeEffectResult,
            )
            // When isWideWindow() is false the grid gets 2 fixed columns, otherwise 1.
            val colorStops = !LocalConfiguration.current.isWideWindow()
            val renderer = GridCells.Fixed(if (colorStops) 2 else 1)
            // The same spacing is used between columns and between rows.
            val arrangement = Arrangement.spacedBy(LocalNrkDimensions.current.gridSpacing)
            // Keyed on every input, including the whole state, so a new state builds a fresh
            // GridContent for the grid.
            val content = remember(judge, onPlugClick, onTelteRoPromotionClick, onRetryClick, state) {
                GridContent(
                    section = judge,
                    onPlugClick = onPlugClick,
                    onTelteRoPromotionClick = onTelteRoPromotionClick,
                    onRetryClick = onRetryClick,
                    state = state,
                )
            }
            LazyVerticalGrid(
                columns = renderer,
                modifier = modifier,
                contentPadding = contentPadding,
                horizontalArrangement = arrangement,
                verticalArrangement = arrangement,
                content = content,
            )
        }

        is ChannelSelectorUiState.LoadingState -> {
            // While loading, no grid is shown; the loader is centred in a full-width box.
            Box(modifier = modifier.fillMaxWidth()) {
                NrkLoader(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

@Composable
internal fun ProgramGuideAppBar(
    onProgramGuideClick: () -> Unit,
) {
    // The bar has no navigation icon; its actions are the program guide button, tagged for tests,
    // followed by a BubbleHost.
    NrkTopAppBarWithBackground(
        title = stringResource(R.string.program_guide),
        navigationIcon = null,
        actions = {
            IconButton(
                onClick = onProgramGuideClick,
                modifier = Modifier.testTag("program_guide"),
            ) {
                ProgramGuideIconLambdaCache.composableLambda()
            }
            BubbleHost()
        },
    )
}

internal fun addSection(
    grid: LazyGridScope,
    section: ChannelSelectorState,
    onPlugClick: (Plug, PlugClickOrigin) -> Unit,
    onTelteRoPromotionClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    // The title item, when present, is added before the body for every section state, including
    // error and empty, and spans the full row through ItemLambda kind 0.
    section.sectionTitleRes?.let { w ->
        grid.item(
            span = ItemLambda(0) as LazyGridItemSpanScope.() -> GridItemSpan,
            content = {
                Text(
                    text = stringResource(id = w),
                    modifier = Modifier.padding(top = LocalNrkDimensions.current.nrkMediumLarge),
                    style = LocalNrkTypography.current.title3,
                )
            },
        )
    }
    // A success section adds one item per plug; each is cast to ChannelSelectorPlug and drawn by
    // ChannelSection, so a plug of another type throws.
    if (section is ChannelSelectorState.SuccessState) {
        val x = section.plugs
        val size = x.size
        // NullLambda gives every plug the same null content type, so all plug items share one
        // type.
        val w = NullLambda
        grid.items(
            count = size,
            contentType = { index ->
                w(x[index])
            },
            itemContent = { index ->
                val plug = x[index] as ChannelSelectorPlug
                ChannelSection(plug, onPlugClick, onTelteRoPromotionClick)
            },
        )
        return
    }
    if (section is ChannelSelectorState.ErrorState) {
        // Errors take a full row via GridItemLambda, and the error's isLoading flag sets the
        // message's compact form.
        grid.item(
            span = GridItemLambda() as LazyGridItemSpanScope.() -> GridItemSpan,
            content = {
                val c = section
                ErrorMessage(
                    title = stringResource(id = c.titleRes),
                    description = c.linkString,
                    onRetryClick = onRetryClick,
                    compact = c.isLoading,
                )
            },
        )
        return
    }
    // EmptyState adds nothing beyond the title; any other ChannelSelectorState subtype throws.
    if (section !is ChannelSelectorState.EmptyState) {
        throw NoWhenBranchMatchedException()
    }
}
