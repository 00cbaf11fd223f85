package streamlist.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.modules2.TestStreamsApi
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * Loads the test streams once, when created; the screen only reads state.
 */
class StreamListViewModel(private val api: TestStreamsApi) : ViewModel() {
    private val _state = MutableStateFlow<StreamListState>(StreamListState.Loading)
    val state: StateFlow<StreamListState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            _state.value = try {
                // One row per stream: the description is the title, the stream uri the url shown
                // below it, and the metadata uri the link handed to the player.
                val items = api.getTestStreams().streams.map {
                    StreamLink(it.description, it.streamUri, SimpleLinkDto(it.metadataUri))
                }
                StreamListState.Success(items.toImmutableList())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                StreamListState.Error(e)
            }
        }
    }
}
