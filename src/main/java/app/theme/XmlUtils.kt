/*
 * Holds small stateless helpers: picking a color from a DefaultSelrilixColorSet by a numeric
 * level, reading an attribute or matching a start or end tag on an XmlPullParser, and keeping
 * FocusRequesters across recreation with rememberSaveable and a custom Saver. The parser helpers
 * look only at the parser's current event, so the caller must position the parser first.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import app.focus.FocusRequesterSaver
import app.focus.FocusRequesters
import no.renrolor.tv.core.ui.theme.DefaultSelrilixColorSet
import no.renrolor.tv.core.ui.theme.DefaultSelrilixColors
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Levels fall into fixed buckets: 0..4 give five, 5..8 nine, 9..11 thirteen and 12..17 eighteen.
 * Null, negative or above-17 levels give default; for example, level 10 returns thirteen.
 */
internal fun DefaultSelrilixColorSet.colorForLevel(level: Int?): DefaultSelrilixColors {
    return when {
        level != null && IntRange(0, 4).contains(level) -> five
        level != null && IntRange(5, 8).contains(level) -> nine
        level != null && IntRange(9, 11).contains(level) -> thirteen
        level != null && IntRange(12, 17).contains(level) -> eighteen
        else -> default
    }
}

fun findAttribute(
    parser: XmlPullParser,
    attribute: String
): String? {
    // A linear scan returns the first attribute whose name matches. If the parser is not on a
    // start tag, attributeCount is -1, so the loop does not run and the result is null.
    for (i in 0 until parser.attributeCount) {
        if (parser.getAttributeName(i) == attribute) {
            return parser.getAttributeValue(i)
        }
    }

    return null
}

@Throws(XmlPullParserException::class)
fun XmlPullParser.isStartTag(tag: String): Boolean {
    // Both the event type and the name must match, so an end or text event for the same name
    // returns false.
    return eventType == XmlPullParser.START_TAG && name == tag
}

@Throws(XmlPullParserException::class)
fun XmlPullParser.isEndTag(tag: String): Boolean {
    return eventType == XmlPullParser.END_TAG && name == tag
}

/**
 * Saves through [FocusRequesterSaver] (tracked index, requester count) and restores new requesters
 * from that pair.
 */
private val focusRequestersSaver = Saver<FocusRequesters, Any>(
    save = { FocusRequesterSaver().invoke(this, it) },
    restore = { saved -> (saved as Pair<*, *>).let { FocusRequesters(it.second as Int, it.first as Int) } },
)

/**
 * When count changes, rememberSaveable drops the saved state and builds new requesters from
 * initialIndex.
 */
@Composable
fun rememberFocusRequesters(count: Int, initialIndex: Int): FocusRequesters {
    // Only the count is a restore key; the initial index is used when the state is first created.
    return rememberSaveable(count, saver = focusRequestersSaver) {
        FocusRequesters(count, initialIndex)
    }
}
