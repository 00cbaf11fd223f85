/*
 * Wraps the flagged-content details that an unsafe-content response body carries.
 */
package no.renrolor.tv.core.common

import androidx.annotation.Keep

@Keep
data class UnsafeContentResponse(val inappropriateContent: InappropriateContent)
