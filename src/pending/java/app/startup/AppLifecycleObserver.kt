package app.startup

import androidx.lifecycle.d_2
import androidx.lifecycle.m_2
import androidx.lifecycle.t_2
import app.region.NetworkPreferences
import components.ContainerHolder
import components.ScopeComponent
import compose.ComposeIntUpdater
import core.launchWithDispatcher
import events.LifecycleEventState
import app.ui.focus.FocusRestorer
import no.renrolor.tv.application.NrkTvApplication
import profilepicker.OnPauseCoroutine
import profilepicker.ProfilePickerController
import tracing.Logger2

class AppLifecycleObserver(
    val application: NrkTvApplication
) : d_2 {
    override fun y(owner: t_2) {
    }

    override fun N(owner: t_2) {
        val w = application
        // The application's own scope is used when it provides one; otherwise the global
        // container's root scope.
        val scope = if (w is ScopeComponent) w.getScope() else ContainerHolder.current.get().scopes.root
        val lifecycleEvents = scope.get(LifecycleEventState::class, null, null) as LifecycleEventState
        // Publishes the start event so observers of the lifecycle state can react to the app
        // returning to the foreground.
        lifecycleEvents.setValue(m_2.a_2.ON_START)
    }

    override fun g(owner: t_2) {
        ComposeIntUpdater.releaseOwner(owner)
    }

    override fun d(owner: t_2) {
        ComposeIntUpdater.notifyOwner(owner)
    }

    override fun i(owner: t_2) {
    }

    override fun u(owner: t_2) {
        // Runs when the app goes to the background: the network flag, profile picker and focus
        // restore state are all reset.
        Logger2.instance.info("Moving to background…")

        val w = application
        val isScopeComponent = w is ScopeComponent
        val networkPreferences =
            (if (isScopeComponent) (w as ScopeComponent).getScope() else ContainerHolder.current.get().scopes.root)
                .get(NetworkPreferences::class, null, null) as NetworkPreferences
        val editor = networkPreferences.preferences.edit()
        // Clearing this flag on every backgrounding means it never survives into the next
        // foreground session.
        editor.putBoolean(networkPreferences.context.getString(2131886146), false)
        editor.apply()
        val profilePickerController =
            (if (isScopeComponent) (w as ScopeComponent).getScope() else ContainerHolder.current.get().scopes.root)
                .get(ProfilePickerController::class, null, null) as ProfilePickerController
        // Marked inactive before the pause coroutine is launched, so that coroutine sees the
        // inactive state.
        profilePickerController.active = false
        val onPause = OnPauseCoroutine(profilePickerController, null)
        launchWithDispatcher(profilePickerController.scope, null, onPause)

        val focusRestorer =
            (if (isScopeComponent) (w as ScopeComponent).getScope() else ContainerHolder.current.get().scopes.root)
                .get(FocusRestorer::class, null, null) as FocusRestorer
        // Focus is restored again the next time the app is shown.
        focusRestorer.setFocusRestored(false)
    }
}
