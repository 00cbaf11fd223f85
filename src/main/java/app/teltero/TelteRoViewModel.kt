package app.teltero

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.launchWithErrorHandling
import app.login4.LoginRepository
import app.teltero.TelteRoUiState.TelteRoListState
import app.channels.SyncDependencies
import app.ui.text.UiText
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds the list of news regions and reports the outcome of a region change as events.
 */
class TelteRoViewModel(
    internal val loginRepository: LoginRepository,
    internal val telteRoRepository: SyncDependencies,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    internal val _uiState = MutableStateFlow(
        TelteRoUiState(
            telteRoListState = TelteRoListState.Loading,
            showCenterLoader = false
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * A rendezvous channel: send suspends until a collector receives, and each event reaches one
     * collector.
     */
    internal val _regionEvents = Channel<UiText>()
    val regionEventsFlow = _regionEvents.receiveAsFlow()

    init {
        // Loading starts once when the view model is created; a failed load sends the failure
        // event, which shows its toast and closes the dialog instead of leaving the loader.
        viewModelScope.launchWithErrorHandling({ viewModelScope.launch { regionUpdateError(vm = this@TelteRoViewModel) } }, ioDispatcher) {
            regionLoad(vm = this@TelteRoViewModel)
        }
    }

    fun updateRegion(selectedId: String?, telteRo: TelteRoUiModel) {
        // A null id skips the update and only sends a failure event.
        selectedId?.let { id ->
            val errorHandler = CoroutineExceptionHandler { _, _ ->
                viewModelScope.launch {
                    regionUpdateError(vm = this@TelteRoViewModel)
                }
            }
            // Any exception thrown by regionUpdate goes to errorHandler, which sends the failure
            // event.
            viewModelScope.launch(ioDispatcher + errorHandler) {
                regionUpdate(vm = this@TelteRoViewModel, selectedId = id, telteRo = telteRo)
            }
        } ?: viewModelScope.launch {
            // Without an id the region can't be updated
            regionUpdateFailure(vm = this@TelteRoViewModel)
        }
    }
}
