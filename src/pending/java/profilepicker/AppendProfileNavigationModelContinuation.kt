// The coroutine base classes and debug metadata live in the standard library's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package profilepicker

import app.common.NavigationModel
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "no.renrolor.tv.library.login.api.ProfilePickerRepository",
    f = "ProfilePickerRepository.kt",
    l = [62],
    m = "appendProfileNavigationModel",
)
/**
 * Saves the state of one appendProfileNavigationModel call across suspensions. The repository
 * reads and writes model, result and label between resumptions, so these fields must stay mutable.
 */
class AppendProfileNavigationModelContinuation(
    val repository: ProfilePickerRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var model: NavigationModel? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the repository call that it is being resumed.
        label = label or Integer.MIN_VALUE
        // Re-enters the same repository method with this object, so it continues from the saved
        // label instead of starting over.
        return repository.appendProfileNavigationModel(null, this)
    }
}
