package app.preferences2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** Keeps the debug flags in memory; every flag starts off. */
class DebugFlagSelector : DebugFlagStorage, DebugFlags {
    private val flags = MutableStateFlow(DebugFlag.entries.associateWith { false })

    override val flagsFlow: StateFlow<Map<DebugFlag, Boolean>> = flags

    override fun getAll(): Map<DebugFlag, Boolean> = flags.value

    override fun toggle(flag: DebugFlag) {
        flags.update { it + (flag to !(it[flag] ?: false)) }
    }

    override fun isEnabled(flag: DebugFlag): Boolean = flags.value[flag] ?: false
}
