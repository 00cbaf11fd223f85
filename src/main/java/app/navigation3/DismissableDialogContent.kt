/*
 * Plays the logo animation with zero duration; its finish callback sets visible to false, which
 * hides the dialog; navigate does nothing.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import feature.login.profile.SuperLogoAnimation

@Composable
@Suppress("FunctionNaming")
fun DismissableDialogContent(visible: MutableState<Boolean>) {
    SuperLogoAnimation(animationFinishedCallback = {
        visible.value = false
    }, durationMillis = 0L, navigate = {})
}
