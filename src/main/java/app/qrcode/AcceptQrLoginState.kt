/*
 * The three outcomes of a QR login request: pending, accepted or rejected.
 */
package app.qrcode

internal sealed interface AcceptQrLoginState {
    object Pending : AcceptQrLoginState

    object Accepted : AcceptQrLoginState

    object Rejected : AcceptQrLoginState
}
