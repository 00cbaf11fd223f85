package app.tasks

import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * @return true if activity is in pip mode.
 */
@Composable
fun isInPipMode() :Boolean{
    // Gotta be backwards compatible.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
        // Picture-in-picture mode is unavailable below API N, so it is reported as false there.
        return false
    }
    LocalContext.current
    // Throws when no activity is provided in the composition.
    val activity = requireNotNull(LocalActivity.current)
    return activity.isInPictureInPictureMode
}
