/*
 * Describes navigation to a series from its link, plus optional links for a highlighted episode
 * and a season. createNavigationModel turns each link into a slug-based id, and the TV model is
 * that same object. Parcelling writes the series link, then for each optional link an int flag
 * followed by the link when it is present. createFromParcel reads these back in the same order.
 */
package app.navigation.legacy

import android.os.Parcel
import android.os.Parcelable
import epg.ProgramId
import epg.SeasonId
import epg.SeriesId
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.toSlug
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel

data class SeriesNavigationModelLegacy(
        override val halLink: SimpleLinkDto,
        val highlightedEpisodeLink: SimpleLinkDto?,
        val seasonLink: SimpleLinkDto?
) : LinkNavigation(halLink, NavigationType.SERIES) {

    /**
     * Returns the same SeriesNavigationModel as the portable path; this compiles only because that
     * type is also a NavigationModelTv.
     */
    override fun createTvNavigationModel(): NavigationModelTv {
        return createNavigationModel()
    }

    override fun createNavigationModel(): SeriesNavigationModel {
        val seriesId: SeriesId = SeriesId(halLink.toSlug())

        // A missing link gives a null id instead of failing, while the series id is always derived
        // from halLink.
        val highlightId: ProgramId? = highlightedEpisodeLink?.toSlug()?.let(::ProgramId)

        val seasonId: SeasonId? = seasonLink?.toSlug()?.let(::SeasonId)

        return SeriesNavigationModel(
                seriesId = seriesId,
                highlightedEpisodeId = highlightId,
                seasonId = seasonId
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The series link is written first and always; it carries no presence flag.
        halLink.writeToParcel(parcel, flags)

        // Each optional link is preceded by a 0/1 marker telling whether it is present
        if (highlightedEpisodeLink == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            highlightedEpisodeLink.writeToParcel(parcel, flags)
        }

        if (seasonLink == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            seasonLink.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SeriesNavigationModelLegacy> {
        override fun createFromParcel(parcel: Parcel): SeriesNavigationModelLegacy {
            return SeriesNavigationModelLegacy(
                    SimpleLinkDto.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SimpleLinkDto.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SimpleLinkDto.CREATOR.createFromParcel(parcel)
                    }
            )
        }

        override fun newArray(size: Int): Array<SeriesNavigationModelLegacy?> {
            return arrayOfNulls(size)
        }
    }
}
