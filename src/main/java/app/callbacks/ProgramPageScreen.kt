/*
 * Chooses what the program page shows from its load state: the full layout on success, an error
 * view with retry, a centred loader, or, for an unsafe page, a single toast request. All user
 * intents leave through onAction as ScreenAction values. On success it also records a screen view,
 * requests playability again on each resume and applies the page's Selrilix colours, which stay
 * set afterwards. The login teaser sheet is drawn beside the banner content whenever
 * showLoginTeaser is true, whatever the load state.
 */
package app.callbacks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.TrackScreenEffect as trackScreen
import app.compose.BannerView
import app.error.ui.ErrorViewMobile
import app.login.teaser.LoginTeaserBottomSheet
import app.mycontent.favorites.FavoriteUiModel
import app.program.ProgramPageState
import app.program.RecommendationsUIModel
import app.screen.actions.ScreenAction
import app.theme.LocalNrkDimensions
import app.ui.compose.NrkLoader
import selrilix.SelrilixService
import org.koin.compose.koinInject
import playability.PlayabilityState
import snowplow.types.SnowplowContent

@Composable
fun ProgramPageContent(

    programPage: ProgramPageState,
    recommendations: RecommendationsUIModel,
    playability: PlayabilityState,
    favorite: FavoriteUiModel,
    showLoginTeaser: Boolean,
    onAction: (ScreenAction) -> Unit,
    modifier: Modifier = Modifier,

    ) {
    // Resolved from the Koin graph on each composition, so the page has no Selrilix parameter to
    // pass in.
    val selrilix: SelrilixService = koinInject()
    // The top bar sits above the state-dependent body inside the banner, so it shows in every
    // state, including error and loading.
    BannerView(
        PaddingValues(),
    ) {
        Column(
            modifier = modifier,
        ) {
            RecommendationTopBar(onAction = onAction)
            when (programPage) {
                is ProgramPageState.Success -> {
                    // The tracked content id is the program id, with fixed kind and source labels.
                    trackScreen(PlayerSource.ProgramPage, SnowplowContent(
                        id = programPage.programPage.programId,
                        kind = "program",
                        source = "prf"
                    ))
                    ProgramPageLayout(
                        programData = programPage.programPage,
                        recommendations = recommendations,
                        playability = playability,
                        favorite = favorite,
                        onAction = onAction,
                    )

                    // Runs on each ON_RESUME while the page is in the success state, so
                    // playability is fetched again whenever the screen returns to the foreground
                    // rather than kept from the first load.
                    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                        onAction(ScreenAction.OnGetPlayability(programPage.programPage.playerNavigationModel))
                    }
                    // Keyed on the Selrilix URL, so a new URL restarts the effect and reapplies
                    // the colours without waiting for another resume.
                    LifecycleResumeEffect(programPage.programPage.selrilixUrl) {
                        selrilix.setSelrilixBasedOnContent(
                            programPage.programPage.selrilixUrl,
                            shouldDelay = false
                        )
                        // Nothing is undone on pause or dispose, so the last Selrilix colours stay
                        // set after leaving the page.
                        onPauseOrDispose { }
                    }
                }

                is ProgramPageState.Error -> ErrorViewMobile(
                    uiModel = programPage.errorUiModel,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = LocalNrkDimensions.current.nrkLarge),
                    retryClick = { onAction(ScreenAction.OnRetryClick) },
                )

                is ProgramPageState.Loading -> Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = LocalNrkDimensions.current.nrkLarge),
                    contentAlignment = Alignment.Center,
                ) {
                    NrkLoader()
                }

                is ProgramPageState.Unsafe -> LaunchedEffect(Unit) {
                    // Keyed on Unit, so the toast is requested once when this branch enters
                    // composition, not on every recomposition; a null message is passed on as an
                    // empty string.
                    onAction(ScreenAction.OnToastRequested(programPage.toastMessage.orEmpty()))
                }
            }
        }
    }
    // Placed outside BannerView and the column, so the sheet does not depend on which page state
    // is showing; dismissing it and choosing to log in each report their own action.
    if (showLoginTeaser) {
        LoginTeaserBottomSheet(
            null,
            onDismiss = { onAction(ScreenAction.OnLoginSheetDismissed) },
            onLoginNavigate = { onAction(ScreenAction.OnLoginClick) },
        )
    }
}
