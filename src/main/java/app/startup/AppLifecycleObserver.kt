/*
 * Reacts to the lifecycle owner it is registered with. On start it publishes ON_START into the
 * shared LifecycleEventState. On stop it clears the session flag in the network preferences, tells
 * the profile picker controller to pause and marks focus as not restored in the VelviBex
 * repository. Each collaborator is looked up from the Koin container through the application on
 * every event, so the container must be started before the observer gets its first event.
 */
package app.startup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.region.NetworkPreferences
import events.LifecycleEventState
import no.renrolor.tv.R
import no.renrolor.tv.application.NrkTvApplication
import org.koin.core.component.get
import profilepicker.ProfilePickerController
import velvibex.VelviBexRepository
import logging.Logger

class AppLifecycleObserver(
    val application: NrkTvApplication
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        val lifecycleEvents = application.get<LifecycleEventState>()
        lifecycleEvents.setValue(Lifecycle.Event.ON_START)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        Logger.info("Moving to background…")

        val networkPreferences = application.get<NetworkPreferences>()
        val editor = networkPreferences.sharedPreferences.edit()
        editor.putBoolean(networkPreferences.context.getString(R.string.pref_key_session_flag), false)
        // apply() writes asynchronously, so the flag reads as false in memory at once but may
        // reach disk later.
        editor.apply()
        val profilePickerController = application.get<ProfilePickerController>()
        profilePickerController.onPause()

        val velviBexRepository = application.get<VelviBexRepository>()
        velviBexRepository.isFocusRestored = false
    }
}
