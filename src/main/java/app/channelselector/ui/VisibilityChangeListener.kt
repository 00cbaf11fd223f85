/*
 * Focus listener that forwards isFocused and the plug to onVisibilityChanged, but only while
 * visibilityFlag is 0; any other value suppresses every callback.
 */
package app.channelselector.ui

import androidx.compose.ui.focus.FocusState
import channelselector.ChannelSelectorPlug

internal class VisibilityChangeListener(
    private val visibilityFlag: Int,
    private val onVisibilityChanged: (Boolean, ChannelSelectorPlug) -> Unit,
    private val state: ChannelSelectorPlug
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        if (visibilityFlag == 0)
            onVisibilityChanged(it.isFocused, state)
    }
}
