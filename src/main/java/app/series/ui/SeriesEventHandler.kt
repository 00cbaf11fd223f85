package app.series.ui

import android.app.Activity
import android.content.Context
import app.tasks.ToastHelper
import epg.SeriesId
import selrilix.SelrilixService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.navigation3.NavigationHandler
import app.profile.data.LoginNavigator
import series.common.SeriesUiEvent

/**
 * Creates the handler for events from the series UI.
 *
 * It inspects the incoming [SeriesUiEvent] and triggers the matching side effect first:
 *
 * 1.  **[SeriesUiEvent.OnLoadSelrilix]**: Sets the Selrilix theme for the given identifier.
 * 2.  **[SeriesUiEvent.OnLoginClicked]**: Starts the login flow.
 * 3.  **[SeriesUiEvent.OnToastRequested]**: Shows the message, when there is one.
 * 4.  **[SeriesUiEvent.OnNavigateUpClicked]**: Calls [onPlayRequested].
 *
 * Every event is then forwarded to [viewModelDispatcher].
 * Asynchronous side effects are launched in [scope].
 *
 * @param eventSink Service that sets the Selrilix theme.
 * @param scope The [CoroutineScope] used for launching asynchronous side effects.
 * @param onPlayRequested Called for [SeriesUiEvent.OnNavigateUpClicked].
 * @param viewModelDispatcher Receives every event.
 * @param navigator Used for the login flow.
 * @param context The Android context used for the login flow.
 * @param playbackController Used for showing messages.
 */
internal fun handleEvent(
        eventSink: SelrilixService,
        scope: CoroutineScope,
        onPlayRequested: () -> Unit,
        viewModelDispatcher: SeriesViewModel,
        navigator: LoginNavigator,
        context: Context,
        playbackController: NavigationHandler
): (SeriesUiEvent) -> Unit {
    // The side effect runs first, then every event, including unmatched ones, goes to the view
    // model, so both may react to the same event.
    return { event ->
        when (event) {
            // Handle Selrilix action separately (side effect)
            is SeriesUiEvent.OnLoadSelrilix -> {
                // The identifier is wrapped as a SeriesId and passed with false as the second
                // argument.
                eventSink.setSelrilixBasedOnContent(SeriesId(event.selrilixIdentifier.id), false)
            }
            // Handle Login navigation (side effects)
            SeriesUiEvent.OnLoginClicked -> scope.launch {
                // Login runs inside a coroutine in the given scope, so the handler returns before
                // the login flow finishes.
                navigator.launchLogin(context as? Activity)
            }
            // Handle navigation (side effects)
            SeriesUiEvent.OnNavigateUpClicked -> onPlayRequested()
            // Handle Toast/Error message (side effects)
            is SeriesUiEvent.OnToastRequested -> {
                // A toast without a message shows nothing, but the event still reaches the view
                // model below.
                if (event.message != null) {
                    scope.launch {
                        ToastHelper.showToast(context, event.message)
                    }
                }
            }
            else -> Unit
        }
        // All events also go to the view model
        viewModelDispatcher.handleEvent(event)
    }
}
