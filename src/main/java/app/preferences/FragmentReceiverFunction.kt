/*
 * Adapts a receiver into a NavigationModel callback; of the constructor arguments, only receiver
 * is kept.
 */
package app.preferences

import androidx.fragment.app.Fragment
import app.common.NavigationModel
import navigation.navigateTo
import kotlin.jvm.internal.FunctionReference

/**
 * Function reference that navigates from the bound fragment.
 */
class FragmentReceiverFunction(
    arity: Int,
    private val receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : ((NavigationModel) -> Unit) {
    /**
     * receiver must be a Fragment, or the cast throws ClassCastException.
     */
    override fun invoke(model: NavigationModel) {
        (receiver as Fragment).navigateTo(model)
    }
}
