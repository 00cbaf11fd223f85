package app.qrcode.data

import app.qrcode.QrCodeStyle

/**
 * What a QR code shows: the text to encode, the side of the square image in pixels and the style
 * it is drawn in.
 */
data class QrCodeRequest(
    val content: String,
    val sizePx: Int,
    val style: QrCodeStyle,
)
