package devicecode

/**
 * The sign-in method the split device-code screen shows: the QR code or the typed activation code.
 */
internal sealed interface LoginMethod {
    data object Qr : LoginMethod

    data object DeviceCode : LoginMethod
}
