/*
 * Performs one of three deferred actions picked by an integer code, casting its untyped payload,
 * primary and secondary values to the types that action needs. Code 0 either hands the avatar
 * picker's navigation step to a runner tied to the overlay container, or tears the fragment down.
 * Code 1 scrolls a pager to an EPG state's initial focus. Any other code switches the subtitle
 * track on a remote media client. Callers must pass objects of exactly the expected types for the
 * chosen code, or the casts throw.
 */
package avatarpicker

import android.view.ViewGroup
import androidx.compose.foundation.pager.PagerState
import androidx.lifecycle.viewModelScope
import app.chromecast.controller.ChromecastControllerViewModelPortable as ChromecastControllerViewModel
import com.google.android.gms.cast.framework.media.RemoteMediaClient as SubtitleHolder
import com.google.android.gms.cast.MediaTrack
import app.common.NavigationModel
import app.epg.ui.ChildEpgState
import fragmentutil.destroyFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.navigation.legacy.NavigateToEdit
import views.runAfterTransition

/**
 * Runs one of several actions, selected by [actionId], on the given objects.
 */
class FragmentActionRunner(
    private val actionId: Int,
    private val payload: Any?,
    private val primary: Any?,
    private val secondary: Any?,
) : () -> Unit {
    override fun invoke() {
        val primaryObject = primary
        val secondaryObject = secondary
        val payloadObject = payload
        when (actionId) {
            0 -> {
                // A null navigation model destroys the fragment, while a non-null model with a
                // detached fragment (null activity) does nothing at all.
                val fragment = primaryObject as AvatarPickerFragment
                val navigationModel = payloadObject as NavigationModel?
                if (navigationModel != null) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val container: ViewGroup = activity.findViewById(R.id.login_overlay_container)
                        runAfterTransition(
                            container,
                            FragmentActionWithActivity(
                                fragment,
                                navigationModel,
                                secondaryObject as NavigateToEdit,
                                activity,
                            ),
                            0L,
                        )
                    }
                } else {
                    fragment.destroyFragment()
                }
            }
            1 -> {
                val state = primaryObject as ChildEpgState.Success
                val pagerState = secondaryObject as PagerState
                (payloadObject as CoroutineScope).launch {
                    pagerState.scrollToPage(state.initialFocusIndex)
                }
            }
            else -> {
                val viewModel = payloadObject as ChromecastControllerViewModel
                val mediaTrack = secondaryObject as MediaTrack
                val subtitleHolder = primaryObject as SubtitleHolder
                // The view model's update runs in its own scope, while the track id is applied to
                // the client directly, without waiting for that coroutine.
                viewModel.viewModelScope.launch {
                    viewModel.selectSubtitleTrack(mediaTrack, subtitleHolder)
                }
                subtitleHolder.setActiveMediaTracks(longArrayOf(mediaTrack.id))
            }
        }
    }
}
