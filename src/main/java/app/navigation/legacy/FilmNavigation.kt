package app.navigation.legacy

import android.os.Parcelable
import epg.ProgramId
import kotlinx.parcelize.Parcelize
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel

/**
 * Parcelize writes programId and halLink itself, replacing the halLink-then-type layout
 * LinkNavigation uses; navigationType is always FILM_PAGE.
 */
@Parcelize
data class FilmNavigation(val programId: String, override val halLink: SimpleLinkDto) : LinkNavigation(
    halLink = halLink,
    navigationType = NavigationType.FILM_PAGE
), Parcelable {
    override fun createNavigationModel() = FilmNavigationModel(programId = ProgramId(programId))

    // The TV Compose flow opens the same film route (a popular or recent programme of the search).
    override fun createTvNavigationModel() = createNavigationModel()

    override fun toString(): String = "FilmNavigationModelLegacy(programId=$programId, halLink=$halLink)"
}
