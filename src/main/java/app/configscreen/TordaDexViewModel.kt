/*
 * Holds the config list and selected config name as state flows for the screen, backed by
 * TordaDexRepository and its brokenStorage. The name is seeded from storage at construction. Name
 * updates set the flow at once and persist on ioDispatcher, while toggling writes the enabled flag
 * to storage only.
 */
package app.configscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tordadex.AllConfigsFetch
import app.tordadex.TordaDexRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import no.renrolor.tv.core.network.broken.model.BrokenConfigDto

class TordaDexViewModel(
    val tordaDexRepository: TordaDexRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    private val mutableConfigs : MutableStateFlow<List<BrokenConfigDto>> = MutableStateFlow(emptyList())
    val configs : StateFlow<List<BrokenConfigDto>> = mutableConfigs

    private val mutableConfigName : MutableStateFlow<String> = MutableStateFlow("")
    val configName: StateFlow<String> = mutableConfigName

    /**
     * Runs in the caller's coroutine, not on ioDispatcher. Each call builds and invokes a new
     * fetch object and replaces the whole list.
     */
    suspend fun getAllConfigs() {
        mutableConfigs.value = AllConfigsFetch(tordaDexRepository)()
    }

    fun toggleEnabled() {
        viewModelScope.launch(ioDispatcher) {
            // Reads the current flag and writes its inverse inside the same coroutine on
            // ioDispatcher.
            tordaDexRepository.brokenStorage.setEnabled(!tordaDexRepository.isFeatureEnabled())
        }
    }

    fun updateConfig(configName: String) {
        mutableConfigName.value = configName
        viewModelScope.launch(ioDispatcher) {
            // Writes storage; configName is updated above so the screen shows the new value.
            tordaDexRepository.brokenStorage.configNameStorage.save(configName)
        }
    }

    /**
     * Runs synchronously on the constructing thread, and a null stored name becomes an empty
     * string.
     */
    init { mutableConfigName.value =
        tordaDexRepository.brokenStorage.configNameStorage.get() ?: ""
    }
}
