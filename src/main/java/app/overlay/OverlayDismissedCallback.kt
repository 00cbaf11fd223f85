/*
 * Groups overlay signals: a one-shot event, a shared flow for dismissals, and a state flow for
 * visibility, initially false.
 */
package app.overlay

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import livedata.SingleLiveEvent

data class OverlayDismissedCallback(
    val liveData: SingleLiveEvent<Any> = SingleLiveEvent(),
    val overlayDismissedFlow: MutableSharedFlow<Unit> = MutableSharedFlow(),
    val isOverlayShowing: MutableStateFlow<Boolean> = MutableStateFlow(false),
)
