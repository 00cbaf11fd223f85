/*
 * Carries a page's plugs together with e-commerce data and a recommendation id, either of which
 * may be null.
 */
package no.renrolor.tv.library.pages.personalised

import androidx.annotation.Keep
import no.renrolor.tv.service.repository.personalisedpages.ECommerce

@Keep
data class PersonalisedPagesDto(
    val plugs: List<PersonalisedPagesPlug>,
    val eCommerce: ECommerce?,
    val recommendationId: String?,
)
