package devicecode

import app.compose3.SelrilixString

/**
 * Display strings for the children's device-code screen, with the selected avatar's image.
 */
data class ChildrenDeviceCodeUiModel(
    val qrCodeUri: String,
    val titleText: String,
    val description: SelrilixString,
    val avatarUrl: String,
)
