/*
 * Holds the sticker list and texts for the child-profile info screen and grows the list over time.
 * buildUiModel copies the given stickers, appends one for a randomly chosen avatar and drops the
 * oldest once there are more than 150. emitRandomStickers resets the state to a one-sticker list
 * and starts EmitRandomStickersCoroutine, which feeds the current list back into buildUiModel on
 * each tick.
 */
package graphics

import app.common.personalProfileIntro
import app.ui.avatar.AvatarRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AddChildProfileInfoViewModel(private val avatarRepository: AvatarRepository) : ViewModel() {
    internal val mutableUiState = MutableStateFlow(value = buildUiModel(oldUiModel = emptyList()))

    val uiState: StateFlow<AddChildProfileInfoUiModel> = mutableUiState

    private var stickerJob: Job? = null

    /**
     * Each call launches a ticker in viewModelScope, cancelling the one already
     * running.
     */
    suspend fun emitRandomStickers() {
        mutableUiState.value = buildUiModel(oldUiModel = emptyList())
        stickerJob?.cancel()
        stickerJob = viewModelScope.launch(block = EmitRandomStickersCoroutine(viewModel = this))
    }

    fun buildUiModel(oldUiModel: List<StickerUiModel>): AddChildProfileInfoUiModel {
        val stickers = oldUiModel.toMutableList() as ArrayList<StickerUiModel>

        if (avatarRepository.getAvatars().isNotEmpty()) {
            val avatar = avatarRepository.getAvatars().shuffled().first()
            stickers.add(element = StickerUiModel(avatar = avatar))

            // With 150 stickers, adding one gives 151, so the oldest at index 0 is removed and the
            // list stays at 150; with no avatars, the copy returns unchanged.
            if ((stickers.size > 150)) {
                stickers.removeAt(index = 0)
            }
        }

        return AddChildProfileInfoUiModel(stickers, personalProfileIntro())
    }
}
