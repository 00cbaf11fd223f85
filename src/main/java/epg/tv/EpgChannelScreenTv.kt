package epg.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.common.NavigationModel
import app.compose3.TonalCard
import app.navigation.tv.MainScreenNavigate
import app.navigation.tv.MainScreenNavigateReference
import app.text.tabularNumbers
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import no.renrolor.tv.core.common.navigation.model.EpgChannelNavigationModelTv
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import selrilix.SelrilixService

/**
 * The TV programme guide of one channel, opened from the channel selector. The fetch runs on every
 * resume through [ChannelEffect]; a programme opens its mapped target, and when the guide fails or
 * is empty the channel can still be watched live.
 */
object EpgChannelScreenTv {

    @Composable
    fun EpgChannelScreen(
        model: EpgChannelNavigationModelTv,
        dependencies: MainScreenNavigate,
        @Suppress("UNUSED_PARAMETER") actions: MainScreenNavigateReference,
    ) {
        // Legacy targets are opened through their TV equivalents; ones without one are dropped.
        val open: (NavigationModel) -> Unit = { it.createTvNavigationModel()?.let(dependencies) }
        ChannelEpgEntryComposables(model, open, open)
    }
}

/**
 * The guide of [model]'s channel; the default TV flow's [epg.tv.EpgFragment] shows it too. When the
 * guide fails or is empty, [watchLive] opens the channel's player in the guide's place; a programme
 * opens its target through [open].
 */
@Composable
fun ChannelEpgEntryComposables(
    model: EpgChannelNavigationModelTv,
    watchLive: (NavigationModel) -> Unit,
    open: (NavigationModel) -> Any?,
) {
    val viewModel: EpgViewModel = koinViewModel()
    val selrilixService: SelrilixService = koinInject()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The remote's focus starts on the day's first programme.
    val firstEntry = remember { FocusRequester() }

    // Restarted for a new channel; the result cancels the fetch again on pause.
    LifecycleResumeEffect(model) {
        ChannelEffect(viewModel, model, selrilixService).invoke(this)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .selrilixBackground(0.dp) { medium }
            .padding(LocalNrkDimensions.current.nrkLarge),
    ) {
        when (val current = state) {
            EpgState.Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))

            // Error and Empty carry the channel's player model, so playback is still offered.
            is EpgState.Error -> WatchLive { watchLive(current.playerNavigationModel) }
            is EpgState.Empty -> WatchLive { watchLive(current.playerNavigationModel) }

            is EpgState.Success -> LazyColumn {
                itemsIndexed(current.entries) { index, entry ->
                    if (index == 0) LaunchedEffect(Unit) { firstEntry.requestFocus() }
                    when (entry) {
                        is EpgEntryUiModel.ProgramEntry -> ProgramRow(entry, if (index == 0) Modifier.focusRequester(firstEntry) else Modifier) { open(entry.navigationModel) }
                        // Separates the programme on air from the ones that follow.
                        EpgEntryUiModel.HeaderEntry -> HorizontalDivider(
                            modifier = Modifier.padding(vertical = LocalNrkDimensions.current.nrkSmall),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun WatchLive(onClick: () -> Unit) {
    TonalCard(onClick = onClick) {
        Text(text = stringResource(R.string.generic_watch_live))
    }
}

@Composable
private fun ProgramRow(entry: EpgEntryUiModel.ProgramEntry, modifier: Modifier, onClick: () -> Unit) {
    TonalCard(
        modifier = modifier,
        onClick = onClick,
        horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkSmall),
    ) {
        Text(
            text = entry.timeText,
            style = TypographyStyles.cache.current.subhead1.tabularNumbers(),
        )
        Column {
            Text(text = entry.title, style = TypographyStyles.cache.current.subhead1)
            // Duration, category and age limit follow the title when the guide has them.
            val details = listOfNotNull(entry.durationText.ifEmpty { null }, entry.category, entry.legalAge)
            if (details.isNotEmpty()) {
                Text(text = details.joinToString(" · "))
            }
        }
    }
}
