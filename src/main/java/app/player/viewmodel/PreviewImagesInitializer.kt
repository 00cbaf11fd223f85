/*
 * Downloads a WebVTT thumbnail index, turns each cue into a preview image cut from a sprite sheet,
 * and starts each distinct sheet's download once. A second pass runs after parsing because each
 * image needs the full sheet list for its neighbours. The provider stays disabled from the clear
 * until the new images are added.
 */
package app.player.viewmodel

import android.net.Uri
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.webvtt.WebvttParser
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import no.renrolor.tv.library.player.PlaybackItem
import okhttp3.Request
import java.io.ByteArrayOutputStream
import player.PreviewImage
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Initializes the preview images in [PlayerViewModel] with metadata from a
 * WebVTT file, and starts sprite sheet downloads.
 */
internal data class PreviewImagesInitializer(
  val playbackData: PlaybackItem,
  val viewModel: PlayerViewModel,
) {
  suspend fun run() {
    val url = playbackData.imageUrl
    // Without an image URL, the old images are cleared and isDisabled keeps its prior value.
    if (url == null) {
      viewModel.previewImageProvider.previewImages.clear()
      return
    }
    viewModel.previewImageProvider.let { previewImageProvider ->
      previewImageProvider.isDisabled = true
      previewImageProvider.previewImages.clear()
      val urlPrefix = url.substringBeforeLast("")
      val cueLists = mutableListOf<CuesWithTiming>()
      val spriteSheetUrls = mutableListOf<String>()
      val request = Request.Builder().url(url).build()
      // execute blocks the calling thread. A null body leaves the provider enabled with an empty
      // list.
      FirebasePerfOkHttpClient.execute(previewImageProvider.httpClient.newCall(request)).body?.use { responseBody ->
        val byteArrayOutputStream = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, responseBody.source().inputStream().available()))
        responseBody.source().inputStream().copyTo(byteArrayOutputStream)
        val data = byteArrayOutputStream.toByteArray()

        // Each callback brings the cues of one time range. Only the first cue's text is used,
        // appended to urlPrefix, and first() throws on an empty group.
        WebvttParser().parse(
          data,
          0,
          data.size,
          SubtitleParser.OutputOptions.allCues()
        ) { cuesWithTiming ->
          cueLists.add(cuesWithTiming)
          val spriteSheetUrl = Uri.parse("$urlPrefix${cuesWithTiming.cues.first().text}")
            .buildUpon().fragment("").build().toString()
          if (spriteSheetUrl !in spriteSheetUrls) {
            spriteSheetUrls.add(spriteSheetUrl)
            previewImageProvider.loadSpriteSheet(spriteSheetUrl)
          }
        }
      }
      val previewImages = mutableListOf<PreviewImage>()
      for (cue in cueLists) {
        val spriteSheetUrl = "$urlPrefix${cue.cues.first().text}"

        val url = Uri.parse(spriteSheetUrl)
        // This is built the same way as in the parse callback, so indexOf finds the sheet. The
        // fragment must exist and hold four integers, or this throws.
        val baseUri =
          url.buildUpon().fragment("").build().toString()
        // The fragment holds the sprite's position and size, e.g. "xywh=0,0,160,90"
        val (xOffset, yOffset, width, height) = url.fragment!!.substringAfter("=")
          .split(",")
          .take(4)
          .map { it.toInt() }
        // With sheets [a, b, c], a cue on b gets previousUrl a and nextUrl c, and a cue on a gets
        // previousUrl null.
        val index = spriteSheetUrls.indexOf(baseUri)
        previewImages.add(
          PreviewImage(
            url = baseUri,
            range = cue.startTimeUs.toDuration(DurationUnit.MICROSECONDS)..cue.endTimeUs.toDuration(DurationUnit.MICROSECONDS),
            previousUrl = spriteSheetUrls.getOrNull(index - 1),
            nextUrl = spriteSheetUrls.getOrNull(index + 1),
            x = xOffset,
            y = yOffset,
            width = width,
            height = height,
            false
          )
        )
      }
      previewImageProvider.previewImages.addAll(previewImages)
      previewImageProvider.isDisabled = false

    }
  }

}
