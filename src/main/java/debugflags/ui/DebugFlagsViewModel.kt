/*
 * Turns stored debug flag values into UI states and sends toggles back to storage. Each map the
 * storage flow emits passes through FlagStatesFlow, which maps it with toFlagStates. The result is
 * held as a StateFlow that starts eagerly in viewModelScope. The startup snapshot savedFlags seeds
 * the initial value and is the baseline for restart detection.
 */
package debugflags.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences2.DebugFlag
import app.preferences2.DebugFlagStorage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class DebugFlagsViewModel(
    private val debugFlagStorage: DebugFlagStorage,
) : ViewModel() {
    /**
     * This is read once at construction and never refreshed. It must stay declared above
     * flagStates, whose initial value reads it while the object is being constructed.
     */
    private val savedFlags = debugFlagStorage.getAll()

    data class DebugFlagState(
        val debugFlag: DebugFlag,
        val isEnabled: Boolean,
        val requiresRestart: Boolean,
    )

    class FlagStatesFlow(
        private val flow: Flow<Map<DebugFlag, Boolean>>,
        private val viewModel: DebugFlagsViewModel,
    ) : Flow<ImmutableList<DebugFlagState>> {
        class FlagStatesCollector(
            private val collector: FlowCollector<ImmutableList<DebugFlagState>>,
            private val viewModel: DebugFlagsViewModel,
        ) : FlowCollector<Map<DebugFlag, Boolean>> {
            /**
             * Maps each incoming map and passes the list downstream in the same coroutine.
             */
            override suspend fun emit(value: Map<DebugFlag, Boolean>) {
                val flagStates = viewModel.toFlagStates(value)
                collector.emit(flagStates)
            }

        }

        override suspend fun collect(collector: FlowCollector<ImmutableList<DebugFlagState>>) {
            val anotherFlagStatesCollector = FlagStatesCollector(collector, viewModel)
            flow.collect(anotherFlagStatesCollector)
        }


    }

    // A flag needs a restart when its value differs from the one read at startup.
    fun toFlagStates(newMap: Map<DebugFlag, Boolean>): ImmutableList<DebugFlagState> =
        newMap.entries.map { element ->
            DebugFlagState(
                element.key,
                element.value,
                element.key.requiresRestart && !(savedFlags[element.key] == element.value)
            )
        }.toImmutableList()

    /**
     * Because the start is eager, collection begins at construction, before the UI subscribes. For
     * example, a restart-requiring flag saved as false and then toggled to true is emitted with
     * requiresRestart true.
     */
    val flagStates = FlagStatesFlow(
        debugFlagStorage.flagsFlow,
        this
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Companion.Eagerly,
        initialValue = toFlagStates(savedFlags)
    )


    fun toggleFlag(debugFlag: DebugFlag) {
        debugFlagStorage.toggle(debugFlag)
    }
}
