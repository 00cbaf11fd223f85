package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.R
import app.region.NetworkPreferences
import org.koin.compose.koinInject

/**
 * Whether trailers may play with sound, from the trailer sound preference (off unless the user
 * turned it on). Read once when first remembered.
 */
@Composable
fun rememberSoundEnabledState(): State<Boolean> {
    val preferences: NetworkPreferences = koinInject()
    return remember(preferences) {
        mutableStateOf(
            preferences.sharedPreferences.getBoolean(
                preferences.context.getString(R.string.pref_trailer_key),
                false,
            ),
        )
    }
}
