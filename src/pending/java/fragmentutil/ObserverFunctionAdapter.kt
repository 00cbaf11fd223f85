/*
 * Wraps a ProgramScreenCallbacks as an Observer that passes each value to it.
 */
package fragmentutil

import androidx.lifecycle.Observer
import app.program.ProgramScreenCallbacks
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    private val function: ProgramScreenCallbacks,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(it: Any?) = function.invoke(it)

    override val functionDelegate = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter matches, so adapters holding the same
        // function compare equal and share a hash.
        if ((other is Observer<*>) && (other is FunctionAdapter)) {
            return function == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
