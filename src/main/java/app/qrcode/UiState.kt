package app.qrcode

import app.error.ui.ErrorUiModel

/**
 * State of the QR login accept screen: the model to show, or an error.
 */
sealed interface UiState<out T> {
    data class Success<T>(val data: T) : UiState<T>

    data class Error(val errorUiModel: ErrorUiModel) : UiState<Nothing>
}
