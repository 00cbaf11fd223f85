/*
 * Holds the age that drives an override, exposed read-only as a StateFlow, plus a random id fixed
 * for this instance's lifetime.
 */
package selrilix.override

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.UUID

class OverrideState(
    initialAge: Int? = null
) {
    // Source of truth
    internal val ageState = MutableStateFlow(initialAge)

    // Readable state
    val ageFlow = ageState.asStateFlow()

    val overrideId = UUID.randomUUID().toString()

    /**
     * Accepts only non-null ages, so this cannot reset the age to null. Setting an equal value
     * does not re-emit.
     */
    fun setAge(age: Int) {
        ageState.value = age
    }

}
