// The coroutine base classes and debug metadata live in the standard library's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package profilepicker

import app.common.NavigationModel
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "no.renrolor.tv.library.login.api.ProfilePickerRepository",
    f = "ProfilePickerRepository.kt",
    l = [166, 169],
    m = "openProfilePickerOnWarmStart",
)
/**
 * Saves the state of one openProfilePickerOnWarmStart call. The callback is kept here so it is
 * still there after either of the two suspension points.
 */
class OpenProfilePickerOnWarmStartContinuation(
    val repository: ProfilePickerRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var navigationCallback: ((NavigationModel) -> Unit)? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the repository call that it is being resumed.
        label = label or Integer.MIN_VALUE
        // The null callback and false flag are placeholders. On resume the method reads the
        // callback saved on this object instead.
        return repository.openProfilePickerOnWarmStart(this, null, false)
    }
}
