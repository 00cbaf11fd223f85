/*
 * Builds the state of the single-user profile picker from the login session and the avatar list,
 * and sends the picker's analytics events. Init starts a collector on the session flow. For each
 * logged-in session it fetches the four avatars, resolves the variant from the profile tags and
 * writes Success or Error to state. trackEvent reads that state, so events go out only after a
 * Success has been written. setAgeOverride is separate UI state.
 */
package app.navigation.callbacks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login4.LoginRepository
import app.preferences2.DebugFlag
import app.preferences2.DebugFlags
import app.profile.data.SessionState
import app.profile.data.isLoggedIn
import tracking.addEntity
import app.ui.avatar.AvatarRepository
import com.snowplowanalytics.snowplow.event.Structured
import logging.reportNonFatal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal
import snowplow.types.SnowplowExperiment
import app.analytics.SnowplowTracker

class SingleUserProfilePickerViewModel(
        val loginRepository: LoginRepository,
        val avatarRepository: AvatarRepository,
        val snowplowTracker: SnowplowTracker,
        val debugFlags: DebugFlags,
) : ViewModel() {

    /**
     * Stays null until the first logged-in session is handled; sessions that are not logged in
     * leave it unchanged.
     */
    val state = MutableStateFlow<ProfilePickerState?>(null)

    init {
        // Collection lives in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch { loginRepository.sessionFlow.collect(SingleUserProfileCollector(this@SingleUserProfilePickerViewModel)) }
    }

    class SingleUserProfileCollector(private val viewModel: SingleUserProfilePickerViewModel) : FlowCollector<SessionState> {
        override suspend fun emit(value: SessionState) {
            if (value.isLoggedIn) {
                // The cast relies on the isLoggedIn check above.
                val sessionLoggedIn = value as SessionState.LoggedIn
                val avatars = try {
                    val avatarResponse = viewModel.avatarRepository.getAvatars().filter { it.id in AvatarIds.AVATAR_IDS }
                    // A missing avatar or figure image becomes empty text, which fails the check
                    // below.
                    val initialLeft = avatarResponse.find { it.id == "11" }?.images?.figure.orEmpty()
                    val wave = avatarResponse.find { it.id == "1" }?.images?.figure.orEmpty()
                    val fishing = avatarResponse.find { it.id == "4" }?.images?.figure.orEmpty()
                    val initialRight = avatarResponse.find { it.id == "7" }?.images?.figure.orEmpty()
                    // All four images are needed; a single missing one makes avatars null and the
                    // state Error.
                    if (listOf(initialLeft, wave, fishing, initialRight).all { it.isNotEmpty() }) {
                        ProfilePickerState.Avatars(initialLeft, wave, fishing, initialRight)
                    } else {
                        Logger.report(NonFatal("Missing avatars for single profile picker", "", IllegalArgumentException()))
                        null
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger.report(NonFatal("Failed to fetch avatars for single profile picker", "", e))
                    null
                }

                val variantID = DeviceCodeLoginFrom.findVariant(sessionLoggedIn.activeProfile.tags)

                // A null variant is only reported; Success then falls back to variant A.
                if (variantID == null) {
                    reportNonFatal(
                            "Variant was null for SingleUserProfilePicker, fallback to Variant A.",
                            "debug flag was: ${viewModel.debugFlags.isEnabled(DebugFlag.ALWAYS_SHOW_SINGLE_USER_PROFILE_PICKER)}",
                            null,
                    )
                }

                // Error and Success are the only values written here, so trackEvent's null and
                // Error branch covers every non-success case.
                viewModel.state.apply {
                    // Error is written whenever the avatar fetch fails or comes back incomplete.
                    if (avatars == null) {
                        Logger.tag("single-profile-tag")
                        Logger.log("Avatars was null")
                        this.value = ProfilePickerState.Error
                    } else {
                        this.value = ProfilePickerState.Success(
                                name = sessionLoggedIn.activeProfile.name,
                                variant = variantID ?: DeviceCodeLoginFrom.EksProfilVelgerA,
                                avatars = avatars
                        )
                    }
                }
            }
        }
    }


    /**
     * True while the picker's child card is focused, so the picker shows the child look.
     */
    val ageOverride = MutableStateFlow(false)

    fun setAgeOverride(isChild: Boolean) {
        ageOverride.value = isChild
    }

    /**
     * Sends a structured event tagged with the current variant as an experiment entity; with no
     * Success state it only reports a non-fatal.
     */
    fun trackEvent(action: String, via: String?) {

        // The trailing let makes this when an expression, so every state case must be handled.
        when(val currentState = state.value) {
            null, ProfilePickerState.Error -> {
                Logger.report(NonFatal("Should not be possible to track event when Single user profile picker has no state.", "", IllegalStateException()))
            }
            is ProfilePickerState.Success -> {
                Structured(category = "single-profile-picker", action = action).apply {
                    // via is added only when non-null.
                    via?.let { v -> g(v) }
                    addEntity(
                            SnowplowExperiment("Profilvelger-innsalg",
                                    currentState.variant.id))
                }.let(snowplowTracker::track)
            }
        }.let {}
    }
}
