// The coroutine base classes and debug metadata live in the standard library's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package profilepicker

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import no.renrolor.tv.core.profiles.ProfilePickerRulesDto

@DebugMetadata(
    c = "no.renrolor.tv.library.login.api.ProfilePickerRepository",
    f = "ProfilePickerRepository.kt",
    l = [33, 35, 37],
    m = "getProfilePickerRulesFromApi",
)
/**
 * Saves the state of one getProfilePickerRulesFromApi call. Rules are kept here so a value read
 * before one of the three suspension points is still there after resuming.
 */
class GetProfilePickerRulesFromApiContinuation(
    val repository: ProfilePickerRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var rules: ProfilePickerRulesDto? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the repository call that it is being resumed.
        label = label or Integer.MIN_VALUE
        // Re-enters the repository method with this object, so it resumes from the saved label.
        return repository.getProfilePickerRulesFromApi(this)
    }
}
