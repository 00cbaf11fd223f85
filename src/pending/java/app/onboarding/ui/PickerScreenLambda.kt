package app.onboarding.ui

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import app.compose.state.collectAsState
import app.ui.components.DragHandle

/**
 * Root sheet content. It observes the picker state and crossfades between states under a drag
 * handle.
 */
class PickerScreenLambda(private val host: UserProfilesBottomSheet) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The low two bits equal to 2 mean no input changed, so the whole body can be skipped.
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val it = collectAsState(this.host.getViewModel().profilePickerState, p1)
            DragHandle(null, null, null, 0L, p1, 0, 15)
            Crossfade(it.value, null, null, "CrossfadeProfileState", rememberComposableLambda(1621229330, true, PickerContentLambda(this.host), p1), p1, 27648, 6)
        }
    }
}
