package app.configscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tordadex.TordaDexRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TordaDexViewModel(
    val tordaDexRepository: TordaDexRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    private val mutableConfigs : MutableStateFlow<List<String?>> = MutableStateFlow(emptyList())
    val configs : StateFlow<List<String?>> = mutableConfigs

    private val mutableConfigName : MutableStateFlow<String> = MutableStateFlow("")
    val configName: StateFlow<String> = mutableConfigName

    /**
     * Suspends on the caller's dispatcher, not ioDispatcher; the screen calls it from
     * LaunchedEffect.
     */
    suspend fun getAllConfigs() {
        mutableConfigs.value = tordaDexRepository.getAllConfigs()
    }

    /**
     * The current value is read and inverted inside the coroutine, so two quick taps may read the
     * same state.
     */
    fun toggleEnabled() {
        viewModelScope.launch(ioDispatcher) {
            tordaDexRepository.storage.setEnabled(!tordaDexRepository.isFeatureEnabled())
        }
    }

    fun updateConfig(configName: String) {
        viewModelScope.launch(ioDispatcher) {
            // Writes storage only; configName is not updated, so the screen keeps showing the
            // value read at init.
            tordaDexRepository.storage.setConfigName(configName)
        }
    }

    /**
     * A null stored name becomes "", so configName never holds null.
     */
    init { mutableConfigName.value =
        tordaDexRepository.storage.getConfigName() ?: ""
    }
}
