package app.player.viewmodel

import android.net.Uri
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming

class CueUriCollector(private val baseUri: String,
    private val provider: PreviewImageProvider,
    private val uris: ArrayList<String>,
    private val cues: ArrayList<CuesWithTiming>) : Consumer<CuesWithTiming> {

    override fun accept(cueWithTiming: CuesWithTiming) {
        // Only the first cue's text is used; a CuesWithTiming without cues throws.
        val text = cueWithTiming.cues.first().text
        with(Uri.parse("$baseUri$text").buildUpon()) {
            // Clears the fragment so URIs differing only after '#' collapse into one entry.
            fragment("")
            build()
            toString()
        }.apply {
            // Keeps URIs unique in first-seen order, while every cue is still recorded.
            if (!uris.contains(this)) {
                uris.add(this)
            }
        }
        cues.add(cueWithTiming)
    }
}
