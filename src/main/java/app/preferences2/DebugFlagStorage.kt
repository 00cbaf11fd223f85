package app.preferences2

import kotlinx.coroutines.flow.Flow

/** Holds the debug flags the debug menu can switch. */
interface DebugFlagStorage {
    val flagsFlow: Flow<Map<DebugFlag, Boolean>>

    fun getAll(): Map<DebugFlag, Boolean>

    fun toggle(flag: DebugFlag)
}
