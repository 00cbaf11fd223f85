package app.film.ui2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import app.di4.NavBackStackArgs
import app.tasks.IntentHelper
import app.ui.NavigationHandler
import selrilix.SelrilixService
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.renrolor.innlogging.androidservice.activityresult.login
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import app.ui.snackbar.SnackbarModel

/**
 * Starts one collector per view-model flow in the given scope; each runs until that scope is
 * cancelled, so calling this again with a live scope adds duplicate handlers.
 */
fun FilmScreenPortableEffect(
    scope: CoroutineScope,
    viewModel: FilmViewModel,
    onAction: () -> Unit,
    onNavigate: (NavigationModelPortable, NavBackStackArgs?) -> Unit,
    notifier: NavigationHandler,
    context: Context,
    mediaController: SelrilixService,
    loginLauncher: ActivityResultLauncher<app.entities.ProfileResolverWrapper>
) {
    scope.launch {
        viewModel.seeAlsoFlow.collect { onAction() }
    }
    scope.launch {
        viewModel.detailsFlow.collect {
            // Details that yield no portable navigation model are dropped without navigating.
            it.navigationModelPortable()?.let { portable ->
                onNavigate(portable, null)
            }
        }
    }
    scope.launch {
        // The three snackbar collectors differ only in style.
        viewModel.combinedSectionsFlow.collect { message ->
            notifier.showSnackbar(
                SnackbarModel(
                    SnackbarModel.Style.LightSelrilix,
                    message.resolve(context)
                )
            )
        }
    }
    scope.launch {
        viewModel.primaryActionFlow.collect { message ->
            notifier.showSnackbar(
                SnackbarModel(
                    SnackbarModel.Style.Warning,
                    message.resolve(context)
                )
            )
        }
    }
    scope.launch {
        viewModel.actionFlow.collect { message ->
            notifier.showSnackbar(
                SnackbarModel(
                    SnackbarModel.Style.DarkSelrilix,
                    message.resolve(context)
                )
            )
        }
    }
    scope.launch {
        // The delay runs inside collect, so a share request that arrives during it waits until the
        // delay ends, keeping share sheets at least one second apart.
        viewModel.extrasFlow.collect { (title, url) ->
            IntentHelper.shareLink(context, url, title)
            // Wait a second before handling the next share request
            delay(1.seconds)
        }
    }
    scope.launch {
        // Only sets the episode on the media controller; autoPlay is false, so playback does not
        // start here.
        viewModel.episodesFlow.collect { episodeId ->
            mediaController.setSelrilixBasedOnIdentifier(
                episodeId,
                autoPlay = false
            )
        }
    }
    scope.launch {
        viewModel.contributorsFlow.collect {
            loginLauncher.login(context)
        }
    }
}
