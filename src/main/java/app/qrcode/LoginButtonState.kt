package app.qrcode

/**
 * Which accept control the QR login screen draws: the accept button (Idle), a loading text
 * (Loading) or the approve card (Pending).
 */
sealed interface LoginButtonState {
    object Idle : LoginButtonState

    object Loading : LoginButtonState

    object Pending : LoginButtonState
}
