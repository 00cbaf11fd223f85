package app.navigation.callbacks

import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

/**
 * Leaves the picker for the front page and pops the whole back stack, so Back cannot return here
 * (the same exit as NavigationThunk kind 1).
 */
fun SingleUserProfilePickerViewModel.onBack(navigate: (PageNavigationModel, NavOptions?) -> Unit) {
    trackEvent("exited", null)
    navigate(PageNavigationModel.Frontpage(), navOptions { popUpTo(0) { inclusive = true } })
}

/**
 * A tile was chosen: tracked as clicked, then the picker is left for the front page like [onBack].
 */
fun SingleUserProfilePickerViewModel.onProfileClick(navigate: (PageNavigationModel, NavOptions?) -> Unit) {
    trackEvent("clicked", null)
    navigate(PageNavigationModel.Frontpage(), navOptions { popUpTo(0) { inclusive = true } })
}
