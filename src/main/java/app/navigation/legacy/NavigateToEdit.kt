package app.navigation.legacy

import android.os.Parcelable
import app.common.NavigationModel
import kotlinx.parcelize.Parcelize
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.AvatarKeyTransitionInfo
import no.renrolor.tv.core.common.navigation.model.AvatarScreenData

/**
 * Opens the avatar editor for the profile [key]; [navigatingFrom] tells a device code login
 * started from there where it came from.
 */
@Parcelize
class NavigateToEdit(
    val key: String,
    override val navigationType: NavigationType,
    val navigationModel: NavigationModel? = null,
    val showWelcome: Boolean = false,
    val navigatingFrom: NavigatingToDeviceCodeLoginFrom? = null,
    val transitionInfo: AvatarKeyTransitionInfo? = null,
) : NavigationModel(navigationType), Parcelable {

    /** EDIT_AVATAR shows the picker over the current screen; EDIT_AVATAR_FULLSCREEN as a screen of its own. */
    val showAsOverlay: Boolean
        get() = navigationType == NavigationType.EDIT_AVATAR

    /**
     * The TV picker's data: the profile [key], whether it opened on its own for a placeholder
     * avatar (full screen), and where a device-code login goes on from. The screen after the choice
     * stays with [navigationModel], which the picker's fragment opens itself.
     */
    fun avatarScreenData(): AvatarScreenData = AvatarScreenData(
        profileId = key,
        wasStartedDueToPlaceholderAvatar = navigationType == NavigationType.EDIT_AVATAR_FULLSCREEN,
        removeWhenNavigatingToDeviceCode = false,
        navigationTargetAfterSelection = null,
        showBranoTec = showWelcome,
        navigatingToDeviceCodeLoginFrom = navigatingFrom,
        avatarKeyTransitionInfo = transitionInfo,
    )
}
