package app.ui.compose

import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** Whether the device's animations are off (the system's animator duration scale set to 0). */
@Composable
fun rememberAnimationsDisabled(): State<Boolean> {
    val resolver = LocalContext.current.contentResolver
    return remember(resolver) {
        mutableStateOf(Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f)
    }
}
