/*
 * Connects a film screen's view-model event streams to their side effects by launching one
 * coroutine per stream in the given scope. Back and navigation events go to callbacks, three
 * message streams become snackbars in different styles, and share, media and login events go to
 * platform helpers. Each collector runs until the scope ends, so calling this again in a live
 * scope adds duplicate collectors.
 */
package app.film.ui2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavOptions as NavBackStackArgs
import app.tasks.IntentHelper
import androidx.compose.material3.SnackbarHostState as NavigationHandler
import selrilix.SelrilixService
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.renrolor.innlogging.androidservice.activityresult.login
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import app.ui.snackbar.SnackbarMessage as SnackbarModel

fun FilmScreenPortableEffect(
    scope: CoroutineScope,
    viewModel: FilmViewModel,
    onAction: () -> Unit,
    onNavigate: (NavigationModelPortable, NavBackStackArgs?) -> Unit,
    notifier: NavigationHandler,
    context: Context,
    mediaController: SelrilixService,
    loginLauncher: ActivityResultLauncher<no.renrolor.innlogging.androidservice.activityresult.LoginInteraction>
) {
    scope.launch {
        viewModel.backEvents.collect { onAction() }
    }
    scope.launch {
        viewModel.navigationEvents.collect {
            // Events whose navigation model is null are dropped, and navigation never passes
            // back-stack options.
            it.createNavigationModel()?.let { portable ->
                onNavigate(portable, null)
            }
        }
    }
    scope.launch {
        // Each message is resolved to text with the context only when it is shown.
        viewModel.selectSection.collect { message ->
            notifier.showSnackbar(
                SnackbarModel(
                    SnackbarModel.Style.LightSelrilix,
                    message.resolve(context)
                )
            )
        }
    }
    scope.launch {
        viewModel.primaryActionSectionPosition.collect { message ->
            notifier.showSnackbar(
                SnackbarModel(
                    SnackbarModel.Style.Error,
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
        viewModel.shareEvents.collect { (title, url) ->
            IntentHelper.shareLink(context, url, title)
            // Wait a second before handling the next share request
            delay(1.seconds)
        }
    }
    scope.launch {
        viewModel.selrilixEvents.collect { episodeId ->
            mediaController.setSelrilixBasedOnContent(
                episodeId,
                false
            )
        }
    }
    scope.launch {
        viewModel.loginEvents.collect {
            // Every login event starts the login flow again, even when one is already open.
            loginLauncher.login(context)
        }
    }
}
