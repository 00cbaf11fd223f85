/*
 * Hosts the TV series page by switching on the view model's content state to show a loader, the
 * series page or calendar, an error view, a redirect to the front page, or an unavailable-content
 * screen. A series view model built with the navigation model and an activity-scoped view model
 * feed it, and one launched effect collects their flows for as long as the composable stays
 * composed. Those flows become toasts, a login navigation, and fresh getSeries loads. In the
 * success branch, favourite, scroll, picker and episode-detail state are read from the view model,
 * and every user event goes back through its onEvent.
 */
package series.tv

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import no.renrolor.tv.core.ui.compose.modifiers.handleKeyEvents
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.analytics.tracking.TrackScreenEffect
import app.analytics.tracking.PlayerSource
import app.navigation.legacy.NavigateToLogin
import app.navigation.legacy.DeviceCodeUiState
import app.common.NavigationModel
import app.common.Navigator
import activity.ActivityViewModel
import app.ui.text.UiText
import container.ScreenContainer
import library.series.data.ChristmasCalendarConfig
import library.series.data.ChristmasSeriesBackgroundVideo
import library.series.data.getBackgroundVideo
import series.common.ContentState
import app.navigation.legacy.PagesNavigation
import app.error.ui.ErrorViewTv
import app.series.unavailablecontent.TelroVexScreenTv
import app.mycontent.favorites.FavoriteUiModel
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import selrilix.SelrilixService
import snowplow.types.SnowplowContent
import app.ui.compose.NrkLoader
import app.player.ui.TrailerActions
import app.bottomsheet.EpisodeBottomSheetTv
import series.common.SeriesUiEvent

@Composable
fun SeriesContainerTv(
    navigationModel: SeriesNavigationModel,
    onNavigate: (NavigationModel) -> Unit,
    onBackPress: () -> Unit,
    makeToast: suspend (UiText) -> Unit,
    showFailToast: suspend (UiText) -> Unit,
) {
    // Koin passes the navigation model as a construction parameter, so it only matters when the
    // view model instance is first created for this store owner.
    val viewModel: SeriesTvViewModel = koinViewModel(parameters = { parametersOf(navigationModel) })

    // The cast throws if there is no current activity or it is not a ComponentActivity. Using the
    // activity as store owner scopes ActivityViewModel to the activity rather than to this screen.
    val activity: ComponentActivity = LocalActivity.current as ComponentActivity
    val activityViewModel: ActivityViewModel = koinViewModel(viewModelStoreOwner = activity)

    val preferencesViewModel: FeatureFlagProvider = koinInject()
    val christmasCalendarConfig: ChristmasCalendarConfig = koinInject()
    val selrilixService: SelrilixService = koinInject()

    // With a Unit key this runs once on entering composition, and its onDispose fires when the
    // composable leaves it.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.trackCurrentEpisodeCancelled()
        }
    }

    // The Unit key starts these collectors once and cancels them all together on leaving
    // composition. Each collect runs in its own child coroutine, so one endless flow cannot block
    // the others.
    LaunchedEffect(Unit) {
        launch {
            viewModel.actionFlow.collect { result ->
                showFailToast(result)
            }
        }

        launch {
            viewModel.messageFlow.collect { result ->
                makeToast(result)
            }
        }

        launch {
            // False emissions are ignored; only true leads to the login prompt.
            viewModel.loadingFlow.collect { shouldNavigate: Boolean ->
                if (!shouldNavigate) return@collect
                viewModel.hideLoading()
                // The login screen's title comes from the loaded series. If the state is not
                // success at this moment, nothing is navigated, even though loading was already
                // hidden.
                val successState = viewModel.seriesState.value as? ContentState.SuccessState ?: return@collect

                onNavigate(
                    NavigateToLogin(
                        source = NavigatingToDeviceCodeLoginFrom.SeriesPageFavoriteButton,
                        uiState = DeviceCodeUiState.VelviBexWithCustomTitle(successState.title),
                        isBackNavigationRequired = true,
                    ),
                )

                // Dismisses after navigating, which in turn reloads this series
                // through dismissFlow.
                activityViewModel.dismiss()
            }
        }

        launch {
            // Both activity events reload the series from scratch, so a refresh behaves like a
            // retry.
            activityViewModel.dismissFlow.collect { viewModel.getSeries() }
        }

        launch {
            activityViewModel.refreshFlow.collect { viewModel.getSeries() }
        }
    }

    CompositionLocalProvider(
        SeriesDimensionsLocal.LocalSeriesDimensions provides SeriesDimensions(),
    ) {
        // rememberSaveable keeps any change to the flag across configuration changes. The config
        // check runs only when no saved value exists yet.
        val isChristmasCalendar = rememberSaveable {
            mutableStateOf(christmasCalendarConfig.isEnabledFor(navigationModel, preferencesViewModel))
        }
        val state: ContentState by viewModel.seriesUiModel.collectAsStateWithLifecycle()

        when (val contentState = state) {
            is ContentState.LoadingState -> {
                Box(
                    modifier = Modifier.fillMaxSize().handleKeyEvents(0) { true },
                ) {
                    NrkLoader(modifier = Modifier.align(Alignment.Center))
                }
            }

            is ContentState.SuccessState -> {
                // Until the favourite flow first emits, the page treats the series as not
                // favourited.
                val favoriteState = viewModel.favoriteStatusFlow.collectAsState(initial = FavoriteUiModel(false))
                // derivedStateOf re-reads pageAction whenever the state it reads changes. Keying
                // remember on the view model rebuilds it only for a new view model instance.
                val pageState = remember(viewModel) { derivedStateOf { viewModel.pageAction } }
                val backgroundVideo: ChristmasSeriesBackgroundVideo? =
                    remember(isChristmasCalendar.value, contentState.userFriendlySeriesId) {
                        if (isChristmasCalendar.value) {
                            christmasCalendarConfig.getBackgroundVideo(seriesId = contentState.userFriendlySeriesId)
                        } else {
                            null
                        }
                    }
                val isFeatureEnabled = preferencesViewModel.isEnabled(FeatureFlagKey.TV_SERIES_PAGE)
                // Reports a screen view for this series, using the series id as the content id.
                TrackScreenEffect(
                    PlayerSource.Series,
                    SnowplowContent(contentState.userFriendlySeriesId.id, "tvseries", "prf"),
                    true,
                )
                ScreenContainer {
                    val seasonOverlay by viewModel.standardPickerState.collectAsStateWithLifecycle()
                    val episodeDetails by viewModel.episodeDetailsState.collectAsStateWithLifecycle()
                    // A calendar series shows the calendar until its episode view button gives the
                    // ordinary page.
                    if (isChristmasCalendar.value) {
                        // Remembered per view model, so one action object survives recompositions.
                        // It is handed the calendar flag's state holder and is invoked by the
                        // calendar's episode view callback.
                        val showEpisodeView = remember(viewModel) { TrailerActions(2, viewModel, isChristmasCalendar) }
                        ChristmasCalendarTv(contentState, backgroundVideo, favoriteState.value, viewModel::onEvent) { showEpisodeView() }
                        // A door's episode opens its sheet over the calendar, as on the ordinary page.
                        EpisodeBottomSheetTv(episodeDetails, { viewModel.onEvent(SeriesUiEvent.OnBottomSheetDismissed) }, viewModel::onEvent)
                    } else SeriesScreenTv(
                        uiModel = contentState,
                        favoriteUiModel = favoriteState.value,
                        scrollState = pageState.value,
                        seasonOverlay = seasonOverlay,
                        episodeBottomSheetModel = episodeDetails,
                        onEvent = viewModel::onEvent,
                    )
                }
                // Starts when the success branch first composes and stops if the state leaves
                // success. Each season emission is handed to onNavigate.
                LaunchedEffect(Unit) {
                    viewModel.seasonFlow.collect { onNavigate(it as NavigationModel) }
                }
            }

            is ContentState.ErrorState -> {
                // The navigator is injected only when the error view is shown. Retry reloads
                // through getSeries, and the other callback navigates back.
                val navigator: Navigator = koinInject()
                ErrorViewTv(
                    contentState.error,
                    { viewModel.getSeries() },
                    { navigator.navigateBack() },
                )
            }

            is ContentState.Unsafe -> {
                // Because the toast call suspends, navigation to the front page waits until it
                // returns. The Unit key stops this from repeating on recomposition while the state
                // stays Unsafe.
                LaunchedEffect(Unit) {
                    SeriesContainerTvSuspendLambda(makeToast)(contentState.toastMessage)
                    onNavigate(PagesNavigation.FrontpageNavigation(false))
                }
            }

            is ContentState.Gone -> {
                // The unavailable-content screen receives the back handler and the same wrapped
                // toast function used for the Unsafe redirect.
                TelroVexScreenTv(contentState.unavailableContent, onBackPress, SeriesContainerTvSuspendLambda(makeToast))
            }
        }
    }
}
