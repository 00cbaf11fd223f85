package R

import android.view.inputmethod.HandwritingGesture
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.SetSelectionCommand

/**
 * Runs the fallback of a handwriting gesture.
 *
 * Commits [HandwritingGesture.getFallbackText] through [onEdit] and returns 5 when the gesture has
 * fallback text; returns 3 when it has none.
 */
inline fun HandwritingGesture.fallbackGesture(
    onEdit: (EditCommand) -> Unit
): Int {
    val fallbackTextValue = fallbackText
    // 3 reports that there is no fallback text and no edit was sent; 5 reports that the fallback
    // text was committed.
    if (fallbackTextValue == null) {
        return 3
    }
    // New cursor position 1 places the cursor right after the committed text.
    onEdit(CommitTextCommand(fallbackTextValue, 1))
    return 5
}

/**
 * With join, extra whitespace is taken in on one side so deleting a word does not leave a doubled
 * space or a space before punctuation.
 */
fun selectOrDeleteRange(
    range: TextRange,
    buffer: AnnotatedString,
    join: Boolean,
    onEdit: (EditCommand) -> Unit
) {
    var start = range
    if (join) {
        var minOffset = range.start
        var maxOffset = range.end
        var previousCodePoint: Int = if (minOffset > 0) {
            Character.codePointBefore(buffer, minOffset)
        } else {
            // The buffer edges are treated as a newline (10), which is whitespace but not
            // whitespace-except-newline, so nothing is pulled in past an edge.
            10
        }

        var nextCodePoint: Int = if (maxOffset < buffer.length) {
            Character.codePointAt(buffer, maxOffset)
        } else {
            10
        }
        // Pull the whitespace on one side into the range when the other side is whitespace or punctuation
        if (isWhitespaceExceptNewline(previousCodePoint) &&
            (isWhitespace(nextCodePoint) || isPunctuation(nextCodePoint))
        ) {
            do {
                // charCount steps over surrogate pairs, keeping offsets on code point boundaries.
                minOffset -= Character.charCount(previousCodePoint)
                // Stops at the buffer start so codePointBefore is never called with offset 0.
                if (minOffset == 0) break
                previousCodePoint = Character.codePointBefore(buffer, minOffset)
            } while (isWhitespaceExceptNewline(previousCodePoint))
            start = TextRange(minOffset, maxOffset)
        } else if (isWhitespaceExceptNewline(nextCodePoint) &&
            (isWhitespace(previousCodePoint) || isPunctuation(previousCodePoint))
        ) {
            do {
                maxOffset += Character.charCount(nextCodePoint)
                // Stops at the buffer end so codePointAt never reads past the last char.
                if (maxOffset == buffer.length) break
                nextCodePoint = Character.codePointAt(buffer, maxOffset)
            } while (isWhitespaceExceptNewline(nextCodePoint))
            start = TextRange(minOffset, maxOffset)
        }
    }

    // put the cursor at the end of the range and delete the range before it.
    onEdit(
        CompositeEdit(
            arrayOf<EditCommand>(
                SetSelectionCommand(
                    start.end,
                    start.end
                ),
                DeleteSurroundingTextCommand(
                    start.length, 0
                )
            )
        )
    )
}
