package app.qrcode

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Colours of a QR code, picked from the current Selrilix scheme: dark modules on a light
 * background, so scanners read it on every scheme.
 */
enum class QrCodeStyle(
    val moduleColor: SelrilixComposeColors.() -> Color,
    val backgroundColor: SelrilixComposeColors.() -> Color,
) {
    NrkTv({ darkBlack50 }, { white }),
    NrkSuper({ darkBlack50 }, { white }),
}
