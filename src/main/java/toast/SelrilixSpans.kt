package toast

import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.selrilix.SelrilixLightColorSpan

fun insertHighlightMarkers(input: String, spanRanges: List<List<Int>>?): String {
  // Drop ranges that are not start/end pairs or whose indices fall outside the string.
  val safeSpanList = spanRanges?.mapNotNull { spanPair ->
    val offset = spanPair.getOrNull(0)
    val length = spanPair.getOrNull(1)
    // Both values must be valid indices of input. An empty input therefore drops every range.
    val validOffset = offset?.takeIf { input.indices.contains(it) } ?: return@mapNotNull null
    val validLength = length?.takeIf { input.indices.contains(it) } ?: return@mapNotNull null
    // Lists with extra entries are rejected even when their first two values are valid.
    Pair(validOffset, validLength).takeIf { spanPair.size == 2 }
  }

  return safeSpanList?.let { safeList ->
    val starts = safeList.map { it.first }
    val ends = safeList.map { it.second }
    var string = ""
    // Tags are added around characters, so the second value marks an inclusive end index, e.g. (2,
    // 4) on "abcdef" gives "ab<SelrilixLight>cde</SelrilixLight>f".
    input.forEachIndexed { i, c -> // We'll only add opening/closing tags once per index.
      if (starts.contains(i)) {
        string += "<SelrilixLight>"
      }
      string += c
      if (ends.contains(i)) {
        string += "</SelrilixLight>"
      }
    }
    string
  } ?: input
}

// Translate text wrapped in <SelrilixLight></SelrilixLight> into text with
// font color spans. The returned SpannableString has the tags removed and
// SelrilixLightColorSpan applied to the highlighted text.
fun CharSequence.toSpannable(): SpannableString {
  // The tags are stripped first, so span positions index the visible text only.
  val spannable = SpannableString(toString().replace("<SelrilixLight>", "").replace("</SelrilixLight>", ""))
  var position = 0
  this
    // Split on tag.
    .split("<SelrilixLight>")
    .forEach { line ->
      // If the line contains a close tag, we can expect the text to be highlighted.
      if (line.contains("</SelrilixLight>")) {
        // Only the part before the first close tag is highlighted.
        val (highlightedText) = line.split("</SelrilixLight>")
        if (highlightedText.isNotEmpty()) {
          spannable.setSpan(
            SelrilixLightColorSpan(),
            position,
            position + highlightedText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
          )
        }
      }
      // Advance the position by the length of the line, minus any tags.
      position += line.replace("</SelrilixLight>", "").length
    }
  return spannable
}

// Sets the text; if it contains <SelrilixLight> tags, they are turned into spans
// and the view is tagged with SPANNABLE_TEXT_COLOR.
fun TextView.setHighlightedText(value: String) = when {
  value.contains("<SelrilixLight>") || value.contains("</SelrilixLight>") -> {
    text = value.toSpannable()
    // The tag lets later color passes recognize text carrying spans.
    setTag(R.id.selrilix_text_color_type, TextColorType.SPANNABLE_TEXT_COLOR)
  }

  else -> {
    // Plain text leaves any earlier tag on the view unchanged.
    text = value
  }
}
