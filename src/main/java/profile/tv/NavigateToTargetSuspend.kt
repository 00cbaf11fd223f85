package profile.tv

import android.os.Build
import android.os.Parcelable
import navigation.navigateTo
import app.navigation.legacy.UserProfilesNavigationModelLegacy
import app.common.NavigationModel
import app.common.checkEditAvatarNavigation
import app.profiles.isBranoTecTarget
import no.renrolor.tv.core.common.NavigationType

class NavigateToTargetSuspend(private val fragment: UserProfilesFragment, private val finishAfter: Boolean) {
    suspend operator fun invoke() {
        val argument = fragment.arguments?.let {
            // From API 33 the typed getParcelable replaces the deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("argument:navigationModel", UserProfilesNavigationModelLegacy::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("argument:navigationModel") as? UserProfilesNavigationModelLegacy
            }
        } as UserProfilesNavigationModelLegacy?
            ?: error("Missing NavigationModel argument for ${UserProfilesFragment::class}. Expected NavigationModel with argumentKey: argument:navigationModel")
        // The target is resolved from the view model's state and the target chosen on selection.
        val change = with(fragment.viewModel) { checkEditAvatarNavigation(loginRepository, userProfilesStorage, argument.navigationTargetAfterSelection, finishAfter) }
        fragment.navigateTo(change)
        // The welcome video overlay is pushed after the target, so it sits on top of it; only a
        // front-page target takes it (the avatar choice pushes it after its front page).
        if (finishAfter && isBranoTecTarget(change)) fragment.navigateTo(NavigationModel(NavigationType.WELCOME_VIDEO_OVERLAY))
    }
}
