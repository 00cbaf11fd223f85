/*
 * Bundles three deferred actions behind one function object chosen by kind. Kind 0 leaves an edit
 * flow: with no navigation model it navigates back; otherwise it schedules a BindHandler on the
 * login overlay container after its transition, and does nothing once the fragment has lost its
 * activity. Any other kind above 1 clears a Boolean state and then runs the captured callback.
 */
package avatarpicker

import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import app.navigation.legacy.NavigateToEdit
import java.time.Instant
import kotlin.time.Duration
import navigation.navigateBack
import views.runAfterTransition

class FragmentAction(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Any? {
	override fun invoke(): Any? {
		return when (kind) {
			0 -> {
				val fragment = first as NavigationHostFragment
				val nav = second as NavigateToEdit
				val model = nav.navigationModel
				if (model == null) {
					navigateBack(fragment)
					return Unit
				}
				val activity = fragment.activity ?: return Unit
				runAfterTransition(activity.findViewById<ViewGroup>(R.id.login_overlay_container), BindHandler(0, fragment, model, nav), 0L)
				Unit
			}
			// Gives the fraction of the duration elapsed since the start instant, e.g. 250 ms of
			// 1000 ms gives 0.25. It is not clamped, so it passes 1 once the duration is over.
			1 -> (Instant.now().toEpochMilli() - (first as Instant).toEpochMilli()).toFloat() / (second as Duration).inWholeMilliseconds
			else -> {
				(second as MutableState<Boolean>).value = false
				(first as () -> Unit).invoke()
			}
		}
	}
}
