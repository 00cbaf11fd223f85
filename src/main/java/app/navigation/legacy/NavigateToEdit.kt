package app.navigation.legacy

import android.os.Parcelable
import app.common.NavigationModel
import kotlinx.parcelize.Parcelize
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.AvatarKeyTransitionInfo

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
) : NavigationModel(navigationType), Parcelable
