/*
 * Describes navigation to the user profiles screen, together with the model to open after a
 * profile is chosen. It converts to a portable model, or to one of two TV models chosen by
 * showAsOverlay, and each conversion also converts the stored target. Parcelling nests the target
 * with its class name. It then writes the startup flag, the type name, the optional logged-out
 * text and the overlay flag. The CREATOR reads these back in exactly that order.
 */
package app.navigation.legacy

import android.os.Parcel
import android.os.Parcelable
import app.common.NavigationModel
import app.navigation.legacy.PagesNavigation.FrontpageNavigation
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.OverlayUserProfilesNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.UserProfilesScreenDataTv

data class UserProfilesNavigationModelLegacy(
        val navigationTargetAfterSelection: NavigationModel = SlideMenuNavigationModelLegacy(NavigationType.SLIDE_MENU_HOME, true),
        val isInStartupMode: Boolean = false,
        override val navigationType: NavigationType = NavigationType.USER_PROFILES,
        val profileLoggedOutText: String? = null,
        val showAsOverlay: Boolean = false
) : NavigationModel(navigationType) {

    object Factory {
        /**
         * Builds a startup-mode instance whose target is FrontpageNavigation(false). The other
         * fields keep their defaults, so the type is USER_PROFILES, there is no logged-out text
         * and the screen is not shown as an overlay.
         */
        fun createDefault(): UserProfilesNavigationModelLegacy {
            val targetAfterSelection: NavigationModel = FrontpageNavigation(false)
            return UserProfilesNavigationModelLegacy(targetAfterSelection, true)
        }
    }

    override fun createNavigationModel(): NavigationModelPortable? {
        return createUserProfilesNavigationModel()
    }

    fun createUserProfilesNavigationModel(): UserProfilesNavigationModelPortable? {
        // If the target has no portable form, the whole conversion returns null rather than a
        // model with a missing target.
        val afterSelectNavigationTarget = navigationTargetAfterSelection.createNavigationModel()
        if(afterSelectNavigationTarget != null) {
            return UserProfilesNavigationModelPortable(afterSelectNavigationTarget, isInStartupMode, profileLoggedOutText)
        }
        return null
    }

    /**
     * Unlike the portable path, this never yields null, because a target without a TV form is
     * replaced by PageNavigationModel.Frontpage(). For example, showAsOverlay = true gives
     * OverlayUserProfilesNavigationModelTv and false gives UserProfilesNavigationModelTv, and both
     * receive the same screen data.
     */
    override fun createTvNavigationModel() = if (showAsOverlay) {
        OverlayUserProfilesNavigationModelTv(
            screenData = UserProfilesScreenDataTv(
                navigationTargetAfterSelection.createTvNavigationModel() ?: PageNavigationModel.Frontpage(),
                isInStartupMode,
                profileLoggedOutText
            )
        )
    } else {
        UserProfilesNavigationModelTv(
            screenData = UserProfilesScreenDataTv(
                navigationTargetAfterSelection.createTvNavigationModel()
                    ?: PageNavigationModel.Frontpage(),
                isInStartupMode, profileLoggedOutText))
    }

    /**
     * Returns a copy with only the target replaced, leaving this instance unchanged.
     */
    fun withNavigationTarget(navigationModel: NavigationModel): UserProfilesNavigationModelLegacy {
        return copy(navigationTargetAfterSelection = navigationModel)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(navigationTargetAfterSelection, flags)
        parcel.writeInt(if (isInStartupMode) 1 else 0)
        parcel.writeString(navigationType.name)
        parcel.writeString(profileLoggedOutText)
        parcel.writeInt(if (showAsOverlay) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UserProfilesNavigationModelLegacy> {
        override fun createFromParcel(parcel: Parcel): UserProfilesNavigationModelLegacy {
            // The argument order must match writeToParcel exactly. readParcelable resolves the
            // nested target's class with this class's loader, and the non-null assertion throws if
            // that target was null.
            return UserProfilesNavigationModelLegacy(
                    parcel.readParcelable<NavigationModel>(UserProfilesNavigationModelLegacy::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    NavigationType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserProfilesNavigationModelLegacy?> {
            return arrayOfNulls(size)
        }
    }
}
