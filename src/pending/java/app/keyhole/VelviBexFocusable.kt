/*
 * Wraps VelviBex so that a click is first recorded by the injected ProfileTracker and then passed
 * to onClick, and tags the modifier with focus content index (index, 0).
 */
package app.keyhole

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.common.ButtonStyle
import app.analytics.login.ProfileTracker
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import org.koin.compose.koinInject

@Composable
internal fun VelviBexWithFocus(
	index: Int,
	onClick: () -> Unit,
	velviBexUiModel: ButtonStyle,
	modifier: Modifier,
) {
	val profileTracker = koinInject<ProfileTracker>()
	
	VelviBex(
		velviBexUiModel,
		modifier
			.focusContentIndex(index to 0),
		{
			profileTracker.trackVelviBexClick()
			onClick()
		},
	)
}
