/*
 * Turns content data into UI pieces: an optional age-limit badge read from a channel string, and a
 * chip string that keeps each item's text and emphasis.
 */
package program.mapping

import app.compose3.SelrilixString
import app.ui.compose.AgeLimitUiModel
import app.util2.ContentRating
import content.ContentData
import kotlinx.collections.immutable.persistentListOf

internal object TagMapper {
    fun toChannelRef(channelName: String?, isLocked: Boolean): AgeLimitUiModel? {
        if (channelName.isNullOrEmpty()) return null

        // Only the text before the first "+" is parsed, so "12+" gives "12"; without a "+", the
        // whole string is used. A failed parse or badge lookup gives null.
        val number = channelName.substringBefore("+")
        val rating = ContentRating.parseAgeLimit(number) ?: return null
        val badge = ContentRating.ageLimitFor(rating) ?: return null
        return AgeLimitUiModel(badge, isLocked)
    }

    /**
     * Parts keep the item order, and an empty list gives a string with no parts. Any other
     * emphasis leaves both flags false.
     */
    fun toChipList(items: List<ContentData.Item>): SelrilixString {
        val parts = persistentListOf<SelrilixString.Part>().builder()
        items.forEach { item ->
            parts.add(
                SelrilixString.Part(
                    subString = item.text,
                    isHighlighted = item.emphasis == ContentData.Item.Emphasis.HIGHLIGHTED,
                    isFaded = item.emphasis == ContentData.Item.Emphasis.FADED
                )
            )
        }
        return SelrilixString(parts = parts.build())
    }
}
