package start

import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** In place of a key, `RENAME:name`: the user points a phone at the QR code on screen and saves the profile's new name on its page. */
const val RENAME = "RENAME:"

/** The link of the QR code on screen, as a phone's camera reads it. */
fun Host.qrCodeOnScreen(): String {
    val bitmap = draw()
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    val hints = mapOf(DecodeHintType.TRY_HARDER to true)
    return runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), hints) }.getOrElse {
        // As a camera held close: the code alone, found by its dark modules (the screens around it are lighter).
        val dark = pixels.indices.filter { i -> pixels[i].let { ((it shr 16 and 255) + (it shr 8 and 255) + (it and 255)) / 3 < 40 } }
        val xs = dark.map { it % bitmap.width }
        val ys = dark.map { it / bitmap.width }
        val margin = 16
        val left = maxOf(0, xs.min() - margin)
        val top = maxOf(0, ys.min() - margin)
        val code = source.crop(left, top, minOf(bitmap.width, xs.max() + margin) - left, minOf(bitmap.height, ys.max() + margin) - top)
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(code)), mapOf(DecodeHintType.PURE_BARCODE to true))
    }.text
}

/** The phone opens the QR code's page and submits [name] on it. */
fun Host.rename(name: String) {
    // The screen may still be coming in (faded, moving) on a slow machine: wait until its code reads.
    waitFor { runCatching { qrCodeOnScreen() }.isSuccess }
    val link = qrCodeOnScreen()
    val connection = URL(link).openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    connection.outputStream.use { it.write("name=${URLEncoder.encode(name, "UTF-8")}".toByteArray()) }
    println("  (phone: $link, name \"$name\" -> HTTP ${connection.responseCode})")
    connection.disconnect()
}
