/*
 * Bundles the flows shared by discovery, the login steps and the UI: a state flow holding the
 * discovered host name or null, plus shared flows for steps, completion, errors and aborts.
 */
package no.renrolor.innlogging.library.magic

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal data class MagicAndQrLoginFlowProvider(
    val nextStepFlow: MutableSharedFlow<NextStep> = MutableSharedFlow(),
    val magicLoginHostDiscoveredFlow: MutableStateFlow<String?> = MutableStateFlow(null),
    val magicOrQrLoginCompleteFlow: MutableSharedFlow<Unit> = MutableSharedFlow(),
    val onMagicOrQrError: MutableSharedFlow<Exception> = MutableSharedFlow(),
    val onWebViewAborted: MutableSharedFlow<Unit> = MutableSharedFlow(),
)
