package app.qrcode

/**
 * The screen a QR code is drawn for. Both draw dark modules (darkBlack50) on a light background
 * (white) of the current Selrilix scheme, so scanners read it on every scheme.
 */
enum class QrCodeStyle {
    NrkTv,
    NrkSuper,
}
