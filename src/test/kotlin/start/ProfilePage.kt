package start

import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.decoder.Decoder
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
    return runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), hints).text }.getOrElse {
        // As a camera held close and square on (the detector misreads some codes): inside the code's white card (the
        // rows and columns mostly white), the grid between its outer dark modules, read at each module's centre; a
        // module is a seventh of the finder pattern's side.
        val width = bitmap.width
        val white = { x: Int, y: Int -> pixels[y * width + x] and 0xffffff == 0xffffff }
        val dark = { x: Int, y: Int -> pixels[y * width + x].let { ((it shr 16 and 255) + (it shr 8 and 255) + (it and 255)) / 3 < 60 } }
        val columns = (0 until width).filter { x -> (0 until bitmap.height).count { y -> white(x, y) } > 200 }
        val rows = (0 until bitmap.height).filter { y -> (0 until width).count { x -> white(x, y) } > 200 }
        val modules = columns.flatMap { x -> rows.filter { y -> dark(x, y) }.map { y -> x to y } }
        val left = modules.minOf { it.first }
        val top = modules.minOf { it.second }
        val side = (left..modules.maxOf { it.first }).takeWhile { dark(it, top) }.count() / 7f
        val size = Math.round((modules.maxOf { it.first } - left + 1) / side)
        val matrix = BitMatrix(size)
        for (j in 0 until size) for (i in 0 until size) if (dark(left + ((i + 0.5f) * side).toInt(), top + ((j + 0.5f) * side).toInt())) matrix.set(i, j)
        Decoder().decode(matrix).text
    }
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
