/*
 * Value holding an experiment id and an integer variant, kept through shrinking by @Keep.
 */
package no.renrolor.tv.core.common.model

import androidx.annotation.Keep

@Keep
data class ActiveExperiment(
    val experimentId: String,
    val variant: Int,
)
