/*
 * Holds one film's display data as an immutable value: its id and texts, image lists for several
 * shapes, links for sharing, favoriting and recommendations, an optional trailer, extra
 * information, contributors and an availability label. Equality, hashing and copy come from the
 * data class. Only toString is written out by hand, printing every property as name=value in
 * declaration order.
 */
package app.film

import kotlinx.collections.immutable.ImmutableList
import app.common.ImageSelector
import epg.ProgramId
import no.renrolor.tv.core.common.NamedHalLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import series.model.LogoImage
import app.series.model.Contributor
import no.renrolor.tv.library.series.data.network.model.program.MoreInformation

/**
 * Only logoImage, trailer and availabilityLabel may be null; the image and contributor lists can
 * still be empty.
 */
data class Film(
    val id: ProgramId,
    val title: String,
    val subtitle: String,
    val category: String,
    val squareImages: ImmutableList<ImageSelector.Image>,
    val backdropImages: ImmutableList<ImageSelector.Image>,
    val filmImage: ImmutableList<ImageSelector.Image>,
    val logoImage: ImmutableList<LogoImage>?,
    val shareLink: TemplatedLinkDto,
    val favoriteLink: TemplatedLinkDto,
    val trailer: NamedHalLinkDto?,
    val recommendation: TemplatedLinkDto,
    val moreInformation: MoreInformation,
    val contributors: List<Contributor>,
    val availabilityLabel: String?,
    val displayValueShort: String,
) {
    /**
     * Null properties print as "null" through StringBuilder.append(Any?). A property added to the
     * constructor appears here only if it is also appended by hand.
     */
    override fun toString(): String = buildString {
        append("Film(")
        append("id=")
        append(id)
        append(", title=")
        append(title)
        append(", subtitle=")
        append(subtitle)
        append(", category=")
        append(category)
        append(", squareImages=")
        append(squareImages)
        append(", backdropImages=")
        append(backdropImages)
        append(", filmImage=")
        append(filmImage)
        append(", logoImage=")
        append(logoImage)
        append(", shareLink=")
        append(shareLink)
        append(", favoriteLink=")
        append(favoriteLink)
        append(", trailer=")
        append(trailer)
        append(", recommendation=")
        append(recommendation)
        append(", moreInformation=")
        append(moreInformation)
        append(", contributors=")
        append(contributors)
        append(", availabilityLabel=")
        append(availabilityLabel)
        append(", displayValueShort=")
        append(displayValueShort)
        append(")")
    }
}
