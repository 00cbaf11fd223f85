/*
 * Interface in which the self and next links are always present and the titled link may be null.
 */
package app.series.links

import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TitledHalLinkDto

interface LinkSet {
    val self: SimpleLinkDto

    val next: SimpleLinkDto

    val titledLink: TitledHalLinkDto?
}
