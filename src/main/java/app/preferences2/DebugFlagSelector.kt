package app.preferences2

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Keeps the debug flags in the app's preferences, each under "debug_" and its key, so that a flag
 * stays as set across restarts; every flag starts off.
 */
class DebugFlagSelector : DebugFlagStorage, DebugFlags, KoinComponent {
    private val preferences: SharedPreferences by inject()
    private val flags by lazy { MutableStateFlow(read()) }

    override val flagsFlow: StateFlow<Map<DebugFlag, Boolean>> get() = flags

    override fun getAll(): Map<DebugFlag, Boolean> = flags.value

    override fun toggle(flag: DebugFlag) {
        preferences.edit().putBoolean("debug_" + flag.kind, !isEnabled(flag)).commit()
        flags.value = read()
    }

    override fun isEnabled(flag: DebugFlag): Boolean = preferences.getBoolean("debug_" + flag.kind, false)

    private fun read() = DebugFlag.entries.associateWith { isEnabled(it) }
}
