/*
 * A public, immutable set of texts, the QR link and the activation code shown on a device-code
 * screen.
 */
package devicecode

import app.compose3.SelrilixString

public data class DeviceCodeUiModel(
    val qrCodeUri: String,
    val activationCode: String,
    val activationUrl: String,
    val titleText: String,
    val description: SelrilixString,
    val activationCodeContentDescription: String,
)
