/*
 * Models an age-restriction result, either Allowed or Denied, each carrying an optional code.
 */
package no.renrolor.tv.library.series.data.network.model.common

import androidx.annotation.Keep

@Keep
public sealed class AgeRestrictionResponse {
    public abstract val forCode: String?

    @Keep
    public data class Allowed(
        override val forCode: String?
    ) : AgeRestrictionResponse()

    /**
     * Denied adds the message and help text to show the user.
     */
    @Keep
    public data class Denied(
        override val forCode: String?,
        val displayMessage: String,
        val displayHelpText: String
    ) : AgeRestrictionResponse()
}
