/*
 * Holds Compose state for an expandable element: an int counter and two boolean flags, all
 * starting at 0 or false.
 */
package app.keyhole

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

internal class ExpandableState {
	internal val counter: MutableIntState = mutableIntStateOf(0)
	internal val firstState: MutableState<Boolean> = mutableStateOf(value = false)
	internal val expandedState: MutableState<Boolean> = mutableStateOf(value = false)
	
	/**
	 * Reading this inside composition subscribes the caller to changes in expansion.
	 */
	internal fun isExpanded(): Boolean =
		expandedState.value
}
