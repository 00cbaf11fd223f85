package app.backdrop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.profile.data.ProfileStore
import org.koin.compose.koinInject
import selrilix.SelrilixService
import selrilix.override.OverrideResumeEffect
import selrilix.override.OverrideState

/**
 * An age override that starts at [initialAge] and lives as long as the composition.
 */
@Composable
fun rememberBackdropState(initialAge: Int? = null): OverrideState = remember { OverrideState(initialAge) }

/**
 * While resumed, applies the colours for the age in [state] as an override; it is removed again on
 * pause or dispose.
 */
@Composable
fun Backdrop(state: OverrideState, subsequentDelayMillis: Long) {
    val handler = koinInject<SelrilixService>()
    val ageSource = koinInject<ProfileStore>()
    LifecycleResumeEffect(state) {
        OverrideResumeEffect(state, handler, ageSource, subsequentDelayMillis)(this)
    }
}
