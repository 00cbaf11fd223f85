/*
 * Starts login from the fragment's host activity through the activity view model's login
 * navigator, then reports the start to that view model; with no activity attached it only logs an
 * error.
 */
package app.program

import logging.Logger

internal class LoginObserver(private val fragment: ProgramPageFragment) {

    suspend operator fun invoke() {
        fragment.activity?.let { activity ->
            fragment.activityViewModel
                .value
                .loginNavigator
                .launchLogin(activity)
            fragment.activityViewModel
                .value
                .onLoginStarted()
        } ?: Logger.error(message = "Could not log in because of missing activity")
    }
}
