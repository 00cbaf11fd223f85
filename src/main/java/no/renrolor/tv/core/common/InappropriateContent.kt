/*
 * Holds the message text shown to the user for flagged content.
 */
package no.renrolor.tv.core.common

import androidx.annotation.Keep

@Keep
data class InappropriateContent(val displayMessage: String)
