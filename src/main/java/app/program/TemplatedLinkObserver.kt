/*
 * Shares a templated link for a program through IntentHelper, using the fragment's context.
 */
package app.program

import app.tasks.IntentHelper
import kotlinx.coroutines.delay
import no.renrolor.tv.core.common.TemplatedLinkDto
import kotlin.time.Duration.Companion.seconds

internal class TemplatedLinkObserver(private val fragment: ProgramPageFragment) {
    suspend operator fun invoke(value: Pair<String, TemplatedLinkDto>) {
        val context = fragment.requireContext()
        val (programId, templatedLink) = value
        IntentHelper.shareLink(context, templatedLink, programId)
        // Keeps this callback suspended for one second after the share before it returns.
        delay(1.seconds)
    }
}
