// The coroutine base classes and debug metadata live in the standard library's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package profilepicker

import no.renrolor.tv.core.profiles.ProfilePickerRulesDto
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "no.renrolor.tv.library.login.api.ProfilePickerRepository",
    f = "ProfilePickerRepository.kt",
    l = [107, 111, 112, 113],
    m = "shouldShowBasedOnConfig",
)
/**
 * Saves the state of one shouldShowBasedOnConfig call. Timestamp, rules and isKidsMode must
 * survive its four suspension points.
 */
class ShouldShowBasedOnConfigContinuation(
    val repository: ProfilePickerRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var timestamp: Long = 0
    var rules: ProfilePickerRulesDto? = null
    var isKidsMode: Boolean = false
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the repository call that it is being resumed.
        label = label or Integer.MIN_VALUE
        // The false argument is a placeholder. On resume the method reads the isKidsMode saved on
        // this object instead.
        return repository.shouldShowBasedOnConfig(false, this)
    }
}
