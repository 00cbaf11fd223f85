/*
 * Renders the profile picker layout for a successful state and adapts callbacks to the shapes the
 * layout expects. Navigation gets options only when the Boolean is true, and ages go into the
 * event sink once.
 */
package app.navigation.callbacks

import androidx.compose.runtime.Composable
import app.navigation.tv.MainScreenNavigateReference
import app.onboarding.ui.LayoutLambda
import selrilix.override.OverrideState
import Kb.h_2
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

@Composable
fun ProfilePickerContent(
    state: ProfilePickerState,
    presenter: SingleUserProfilePickerViewModel,
    onUserSelected: MainScreenNavigateReference,
    eventSink: OverrideState
) {
    // An Error state fails this cast and throws, so callers must pass Success.
    val success = state as ProfilePickerState.Success
    val navigateCallback: (NavigationModelTv, Boolean) -> Unit = { navModel, startsOnMyList ->
        onUserSelected.invoke(
            navModel,
            if (startsOnMyList) h_2.v(LayoutLambda(1)) else null
        )
    }
    val eventSinkCallback: (Int) -> Unit = { age ->
        eventSink.ageState.compareAndSet(null, age)
    }
    ProfilePickerLayout(
        success,
        presenter::trackClick,
        navigateCallback,
        eventSinkCallback,
        null
    )
}
