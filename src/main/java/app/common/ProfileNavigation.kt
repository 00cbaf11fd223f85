/*
 * Decides where to navigate after profile checks and holds small shared utilities. The two check
 * functions send the user to an avatar-editing destination that carries the original target only
 * when the active profile has a placeholder avatar and createProfile returns true. Otherwise they
 * return origin unchanged.
 */
package app.common

import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.RequiresApi
import app.login4.LoginRepository
import app.navigation.legacy.NavigateToEdit
import app.profile.data.ProfileDataSource
import app.profile.data.activeProfile
import app.profile.data.hasPlaceholderAvatar
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.AvatarScreenData
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import org.koin.core.context.GlobalContext
import org.koin.core.scope.ScopeID
import kotlin.math.pow

suspend fun checkProfileNavigation(
    loginRepository: LoginRepository,
    profileDataSource: ProfileDataSource,
    origin: NavigationModelTv,
    allowProfileSwitch: Boolean,
): NavigationModelTv {
    val activeProfile = loginRepository.session.activeProfile
    // Without an active profile, or with no placeholder avatar, the caller's destination is kept.
    return if (activeProfile == null || !loginRepository.session.hasPlaceholderAvatar) {
        origin
    } else {
        if (profileDataSource.createProfile(activeProfile)) {
            AvatarNavigationModelTv(
                AvatarScreenData(activeProfile.profileId, true, false, origin, allowProfileSwitch, null, null)
            )
        } else {
            origin
        }
    }
}
suspend fun checkEditAvatarNavigation(
    loginRepository: LoginRepository,
    profileDataSource: ProfileDataSource,
    origin: NavigationModel,
    allowProfileSwitch: Boolean,
): NavigationModel {
    val activeProfile = loginRepository.session.activeProfile
    return if (activeProfile == null || !loginRepository.session.hasPlaceholderAvatar) {
        origin
    } else {
        if (profileDataSource.createProfile(activeProfile)) {
            // Same checks as checkProfileNavigation, but the redirect is a full-screen avatar edit
            // step that carries origin and allowProfileSwitch.
            NavigateToEdit(
                activeProfile.profileId,
                NavigationType.EDIT_AVATAR_FULLSCREEN,
                origin,
                allowProfileSwitch
            )
        } else {
            origin
        }
    }
}

/**
 * Same as Koin's deleteScope, but synchronized.
 */
@Synchronized
fun closeKoinScope(scopeId: ScopeID) {
    // @Synchronized makes calls from several threads run one at a time on a single lock.
    GlobalContext.get().deleteScope(scopeId)
}

/**
 * @return an artificial stack frame whose class name is the marker class's
 *         simple name prefixed with "_COROUTINE.".
 */
public fun currentCallerElement(): StackTraceElement {
    // Frame 0 of a fresh Exception is this function, so the file name and line number point here.
    // The class becomes "_COROUTINE._BOUNDARY" and the method "_".
    return "_BOUNDARY".let {
        Exception().stackTrace[0].let { e ->
            StackTraceElement("_COROUTINE.$it", "_", e.fileName, e.lineNumber)
        }
    }
}

/**
 * @return whether a given [MotionEvent] has the given input source.
 */
fun MotionEvent.hasInputSource(source: Int): Boolean =
    source == (source and getSource())

/**
 * @param [view] the view to start stylus handwriting on.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun InputMethodManager.startStylusInput(view: View) {
    startStylusHandwriting(view)
}

/**
 * Rounds half away from zero on the scaled value: 2.46f with 1 decimal gives 24.6, then 25, then "2.5".
 */
fun Float.formatFloat(maxDecimals: Int = 1): String {
    if (this.isNaN()) return "NaN"
    if (this.isInfinite()) return if (this < 0) "-Infinity" else "Infinity"

    // Negative maxDecimals count as 0. The factor is 10 raised to that count, e.g. 100 for 2
    // decimals.
    val factor = 10f.pow(maxDecimals.coerceAtLeast(0))
    val scaled = this * factor
    val truncated = scaled.toInt()
    // toInt truncates toward zero, so the leftover fraction keeps its sign. For -2.46f with 1
    // decimal, scaled is -24.6 and the leftover is -0.6, so the result rounds to -25.
    val rounded = if (scaled - truncated >= 0.5f) truncated + 1 else if (scaled - truncated <= -0.5f) truncated - 1 else truncated
    val value = rounded / factor

    // With 0 decimals the result is printed as a whole number, so 2.6f gives "3" rather than
    // "3.0".
    return if (maxDecimals > 0) value.toString() else value.toInt().toString()
}
