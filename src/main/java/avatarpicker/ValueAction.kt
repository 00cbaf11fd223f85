/*
 * Produces a value or a side effect chosen by kind from one captured argument. The results are
 * Compose state, a focus modifier or a float read from a State, and one kind instead dismisses the
 * welcome screen.
 */
package avatarpicker

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import kotlin.jvm.internal.Ref
import no.renrolor.tv.core.common.navigation.model.AvatarKeyTransitionInfo
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import feature.login.profile.UserProfilesViewModel

class ValueAction(private val kind: Int, private val captured: Any?) : () -> Any? {
	override fun invoke(): Any? {
		return when (kind) {
			// Yields a state that starts true only when no transition info was captured, e.g. null
			// gives true.
			0 -> mutableStateOf(captured as AvatarKeyTransitionInfo? == null)
			1 -> {
				(captured as UserProfilesViewModel).dismissWelcomeScreen()
				Unit
			}
			2 -> Modifier.focusRequester(captured as FocusRequester)
			// The captured Ref holds a State, and that State's numeric value is read and converted
			// to Float.
			3 -> (((captured as Ref.ObjectRef<*>).element as State<*>).value as Number).toFloat()
			4 -> mutableStateOf((captured as PlayerNavigationModel).toNrkPlayable())
			else -> ((captured as State<*>).value as Number).toFloat()
		}
	}
}
