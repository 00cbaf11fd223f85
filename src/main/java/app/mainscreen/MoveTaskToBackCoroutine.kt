/*
 * Sends the app to the background when asked, except while the player route is showing.
 */
package app.mainscreen

import android.app.Activity
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel

suspend fun moveTaskToBackCoroutine(shouldMoveToBack: Boolean, activity: Activity, navModelState: State<NavBackStackEntry?>) {
        if(shouldMoveToBack) {
            val destination = navModelState.value?.destination
            if (destination != null && !destination.hasRoute(PlayerNavigationModel::class)) {
                // With nonRoot false, Android moves the task only if this activity is its root.
                activity.moveTaskToBack(false)
            }
        }
    }
