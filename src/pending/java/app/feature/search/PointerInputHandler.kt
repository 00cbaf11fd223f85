package app.feature.search

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import profile.tv.ProfileActionLambda

/*
 * Detects taps and hands them to a handler bound to the focus manager.
 */

private class PointerInputHandler(
    private val focusManager: FocusManager
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Tap detection runs until the pointer input scope is cancelled; each tap goes to the
        // ProfileActionLambda built with mode 1 and the focus manager.
        detectTapGestures(onTap = ProfileActionLambda(1, focusManager))
    }
}
