/*
 * Holds a fixed list of FocusRequester objects created up front, plus a Compose int state holding
 * an index. Out-of-range lookups log a warning and fall back to FocusRequester.Default, and
 * clearFocusAt stores only in-range indexes into that state.
 */
package app.focus

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.focus.FocusRequester
import java.util.ArrayList
import logging.Logger

class FocusRequesters(count: Int, slotCount: Int) {
    val focusRequesters = ArrayList<FocusRequester>(count).apply {
        repeat(count) {
            add(FocusRequester())
        }
    }

    /**
     * Starts at slotCount, which can lie outside the list's index range.
     */
    val focusIndexTracker = mutableIntStateOf(slotCount)

    fun getFocusRequester(index: Int): FocusRequester {
        if (index < 0 || index >= focusRequesters.size) {
            Logger.warn("FocusRequester index out of range")
            return FocusRequester.Default
        } else {
            return focusRequesters[index]
        }
    }

    fun clearFocusAt(index: Int) {
        if (index < 0 || index >= focusRequesters.size) {
            return
        } else {
            focusIndexTracker.intValue = index
        }
    }
}
