/*
 * An immutable bundle of the QR link, activation code, texts and tracking settings for a
 * device-code screen; the second description part is a SelrilixString, not a plain string.
 */
package devicecode

import app.compose3.SelrilixString

internal data class DeviceCodeSplitUiModel(
    val qrCodeUri: String,
    val activationCode: String,
    val activationDescription: String,
    val qrTitleText: String,
    val qrDescription: String,
    val activationTitleText: String,
    val activationCodeContentDescription: String,
    val activationDescriptionPart2: SelrilixString,
    val deviceCodeTracking: DeviceCodeTracking,
)
