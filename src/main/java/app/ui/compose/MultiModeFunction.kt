/*
 * Acts as one function object with three behaviors, chosen by mode. Mode 0 turns a Density payload
 * into ±20 dp in pixels. Mode 1 makes an IntOffset on one axis from a ModalSheetDragHandler2's
 * offsetState. Any other mode reads one SubtitleChoiceEntity row for a profile-id payload through
 * the SQLiteConnection given as the argument. flag picks the sign, the axis or the isLiveStream
 * filter, depending on the mode. A payload of the wrong type for the mode throws
 * ClassCastException.
 */
package app.ui.compose

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.subtitles.data.SubtitleChoiceEntity

class MultiModeFunction(
    val mode: Int,
    val payload: Any,
    val flag: Boolean,
) : (Any?) -> Any? {
    constructor(handler: ModalSheetDragHandler2, flag: Boolean) : this(1, handler, flag)

    override fun invoke(o: Any?): Any? {
        if (mode == 0) {
            // With flag true this gives -20 dp, so a density of 2 returns -40 px.
            val sign = if (flag) (-20) else 20
            return with(payload as Density) { sign.dp.roundToPx() }
        }

        if (mode == 1) {
            val handler = payload as ModalSheetDragHandler2
            val offset = handler.offsetState.intValue
            // With offset 120, flag true gives IntOffset(0, 120) and flag false gives
            // IntOffset(120, 0).
            return IntOffset(
                x = if (flag) 0 else offset,
                y = if (flag) offset else 0,
            )
        }

        val profileId = payload as String
        val connection = o as SQLiteConnection
        val statement = connection.prepare(
            "SELECT * FROM SubtitleChoiceEntity WHERE profileId = ? AND isLiveStream = ?",
        )
        return try {
            statement.bindText(1, profileId)
            // isLiveStream is matched as the integer 1 or 0.
            statement.bindLong(2, if (flag) 1L else 0L)
            val profileIdIndex = getColumnIndexOrThrow(statement, "profileId")
            val isLiveStreamIndex = getColumnIndexOrThrow(statement, "isLiveStream")
            val labelIndex = getColumnIndexOrThrow(statement, "label")
            // Only the first matching row is read; if no row matches, the result is null.
            if (statement.step()) {
                SubtitleChoiceEntity(
                    statement.getText(profileIdIndex),
                    userLinkedToProfile = statement.getLong(isLiveStreamIndex).toInt() != 0,
                    label = statement.getText(labelIndex),
                )
            } else {
                null
            }
        } finally {
            // Closes the statement even when binding throws, or when getColumnIndexOrThrow fails
            // on a missing column.
            statement.close()
        }
    }
}
