@file:JvmName("QrCodeView")

package app.qrcode

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.qrcode.data.QrCodeRequest
import app.theme.ColorSchemeLocal
import app.theme.LocalShapes
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Side of the QR code on the sign-in screens; callers convert it to pixels for QrCodeRequest.
 */
val qrCodeSize: Dp = 200.dp

/**
 * Draws request.content as a QR code of request.sizePx pixels in the scheme's QR colours. modifier
 * sizes and places the clipped box, imageModifier applies to the code inside it.
 */
@JvmName("show")
@Composable
fun QrCodeView(
    request: QrCodeRequest,
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
    shape: Shape = LocalShapes.current.medium,
    contentDescription: String? = null,
) {
    val colors = ColorSchemeLocal.LocalColors.current
    // Every style draws dark modules on the scheme's light background
    val moduleColor = colors.darkBlack50
    val backgroundColor = colors.white
    val bitmap = remember(request, moduleColor, backgroundColor) {
        encodeQrCode(request, moduleColor.toArgb(), backgroundColor.toArgb())
    }
    Box(modifier.clip(shape).background(backgroundColor)) {
        Image(bitmap, contentDescription, imageModifier)
    }
}

/**
 * The writer scales the code to the requested size and keeps its quiet zone; every set module
 * becomes a moduleColor pixel, the rest backgroundColor.
 */
private fun encodeQrCode(request: QrCodeRequest, moduleColor: Int, backgroundColor: Int): ImageBitmap {
    val matrix = QRCodeWriter().encode(request.content, BarcodeFormat.QR_CODE, request.sizePx, request.sizePx)
    val width = matrix.width
    val height = matrix.height
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
        for (x in 0 until width) {
            pixels[y * width + x] = if (matrix.get(x, y)) moduleColor else backgroundColor
        }
    }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).asImageBitmap()
}
