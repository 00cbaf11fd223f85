/*
 * Holds the QR login screen's display data, along with a helper that returns a copy whose button
 * state is reset to Idle.
 */
package app.qrcode

import app.compose3.SelrilixString as StyledTextModel

data class AcceptQrLoginUiModel(
    val cancelButtonText: String,
    val loginButtonState: LoginButtonState,
    val loginTextAndUsername: StyledTextModel
    ) {
    companion object {
        /**
         * Copies both text fields and forces loginButtonState to Idle. For example, a Loading or
         * Pending model comes back showing the yes button.
         */
        fun withDefaultState(model: AcceptQrLoginUiModel): AcceptQrLoginUiModel {
            return AcceptQrLoginUiModel(
                cancelButtonText = model.cancelButtonText,
                loginButtonState = LoginButtonState.Idle,
                loginTextAndUsername = model.loginTextAndUsername
            )
        }
    }
}
