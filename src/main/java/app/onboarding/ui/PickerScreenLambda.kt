/*
 * Draws a drag handle, then crossfades between ProfileUiState values collected from the view
 * model's uiState, drawing each value through PickerContentLambda.
 */
package app.onboarding.ui

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import sheet.BottomSheetDragHandle

class PickerScreenLambda(private val host: UserProfilesBottomSheet) {
    @Composable
    operator fun invoke() {
        val it = this.host.getViewModel().uiState.collectAsState()
        BottomSheetDragHandle(true, Modifier)
        Crossfade(it.value, label = "CrossfadeProfileState") { state -> PickerContentLambda(this.host)(state) }
    }
}
