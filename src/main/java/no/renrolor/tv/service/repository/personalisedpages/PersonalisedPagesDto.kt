/*
 * Personalised pages payload made of plugs, optional e-commerce data and an optional
 * recommendation id.
 */
package no.renrolor.tv.service.repository.personalisedpages

import androidx.annotation.Keep

@Keep
data class PersonalisedPagesDto(
    val plugs: List<PersonalisedPagesPlug>,
    val eCommerce: ECommerce?,
    val recommendationId: String?
)
