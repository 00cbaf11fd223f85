/*
 * Carries the message text meant for display when content is marked inappropriate.
 */
package no.renrolor.tv.core.network.adapters

import androidx.annotation.Keep

@Keep
data class InappropriateContent(
    val displayMessage: String
)
