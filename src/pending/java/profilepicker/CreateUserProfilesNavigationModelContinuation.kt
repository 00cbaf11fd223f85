// The coroutine base classes and debug metadata live in the standard library's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package profilepicker

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "no.renrolor.tv.library.login.api.ProfilePickerRepository",
    f = "ProfilePickerRepository.kt",
    l = [77, 80, 81, 84],
    m = "createUserProfilesNavigationModel",
)
/**
 * Saves the state of one createUserProfilesNavigationModel call. The two flags are kept here
 * because the method has four suspension points, listed in the metadata, and needs them after each
 * one.
 */
class CreateUserProfilesNavigationModelContinuation(
    val repository: ProfilePickerRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var isKidsMode: Boolean = false
    var isAddingProfile: Boolean = false
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the repository call that it is being resumed.
        label = label or Integer.MIN_VALUE
        // The false arguments are placeholders. On resume the method reads the flags saved on this
        // object instead.
        return repository.createUserProfilesNavigationModel(false, false, this)
    }
}
