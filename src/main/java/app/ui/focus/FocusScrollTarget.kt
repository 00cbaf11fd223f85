package app.ui.focus

import androidx.compose.foundation.focusable
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.focus.LocalFocusedSection
import kotlinx.coroutines.launch

/**
 * Where [enabled], a stop for the D-pad on an element with nothing to click (a section's title or
 * message): it takes the focus, the page scrolls it into view and reports the page row [index] as
 * the focused section's. Elsewhere the element stays as it is.
 */
fun Modifier.focusScrollTarget(enabled: Boolean, index: () -> Int): Modifier =
    if (!enabled) this else composed {
        val requester = remember { BringIntoViewRequester() }
        val scope = rememberCoroutineScope()
        val focusedSection = LocalFocusedSection.current
        bringIntoViewRequester(requester)
            .onFocusChanged { state ->
                if (state.isFocused) {
                    focusedSection.value = index()
                    scope.launch { requester.bringIntoView() }
                }
            }
            .focusable()
    }
