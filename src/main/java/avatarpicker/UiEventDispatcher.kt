/*
 * Bundles eight small callbacks behind one integer code, each casting its target and argument to
 * the types that code expects. The codes cover storing the selected avatar, running a stored
 * function, rotating a graphics layer, and showing a string-resource toast. They also cover
 * handling deep-link failures, setting a reveal effect's progress, trapping focus, and mirroring
 * focus state into a boolean.
 */
package avatarpicker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import animation.CircleRevealEffect
import deeplink.DeepLinkViewModel
import kotlinx.coroutines.launch
import logging.reportNonFatal
import no.renrolor.tv.core.common.navigation.legacy.FallbackToBrowserException
import retrofit2.HttpException
import timber.log.Timber
import toast.SelrilixToast

class UiEventDispatcher(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> (target as AvatarPickerFragment).viewModel._selectedAvatar.value = v as SelectedAvatar
            1 -> (target as Function0<*>)()
            // Rotation is the state's value times 40 degrees, so a value of 0.5 turns the layer by
            // 20 degrees.
            2 -> (v as GraphicsLayerScope).rotationZ =
                ((target as State<*>).value as Number).toFloat() * 40f
            3 -> {
                val activity = (target as Fragment).activity
                // A fragment that is no longer attached has no activity, so the toast is skipped.
                if (activity != null) {
                    SelrilixToast.Factory.create(activity, activity.getString(v as Int))
                        .show()
                }
            }
            4 -> {
                val throwable = v as Throwable
                val deepLinkViewModel = target as DeepLinkViewModel
                if (throwable is FallbackToBrowserException) {
                    deepLinkViewModel.externalUris.setValue(throwable.uri)
                } else if (throwable is HttpException) {
                    val code = throwable.code()
                    // Only 400 and 404 responses count as a missing deep link; other HTTP codes
                    // and other errors fall through to reporting alone.
                    if (code == 404 || code == 400) {
                        deepLinkViewModel.viewModelScope.launch {
                            deepLinkViewModel.onDeepLinkNotFound()
                        }
                    }
                }
                // Reporting runs for every error, including the ones already routed above.
                reportNonFatal("Error parsing deep link", "", throwable, Timber)
            }
            5 -> (target as CircleRevealEffect).progress = v as Float
            6 ->
                (v as FocusProperties).apply {
                    val focusRequester = target as FocusRequester
                    up = focusRequester
                    down = focusRequester
                    left = focusRequester
                    right = focusRequester
                }
            else -> (target as MutableState<Boolean>).value = (v as FocusState).isFocused
        }
    }
}
