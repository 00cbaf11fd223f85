/*
 * Loads a film and its primary action through FilmApi. Both requests are scoped by the content
 * group and age restriction of the profile that is active when the call is made. fetchFilm turns
 * each ContentResult case into either a Film or a thrown domain exception. fetchPrimaryAction
 * turns request failures into null.
 */
package app.film.repository

import adapters.content.ContentResult
import api.FilmApi
import app.episode.item.EpisodeListItem
import app.film.Film
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.series.unavailable.UnavailableSeriesData
import mapping.toItem
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.library.series.domain.exception.TelroVexException
import no.renrolor.tv.library.series.domain.exception.UnsafeContentException
import program.mapping.ContentItemFactory
import java.util.concurrent.CancellationException

class FilmRepository(
    private val filmApi: FilmApi,
    private val profileProvider: ProfileStore,
) {
    suspend fun fetchFilm(filmId: String): Film {
        val profile = profileProvider.session.activeProfile
        // With no active profile, the content group and the age restriction are both null and are
        // passed on as null.
        val contentGroup = profile?.contentGroup?.value
        val ageRestriction = profile?.ageRestriction

        return when (val result = filmApi.fetchFilm(filmId, contentGroup, ageRestriction)) {
            is ContentResult.Safe -> result.value.toItem(filmId)
            is ContentResult.Unsafe -> {
                val meta = result.value
                // The message is null when the meta object or its nested inappropriateContent is
                // missing.
                throw UnsafeContentException(meta?.inappropriateContent?.displayMessage)
            }
            is ContentResult.Gone -> {
                val goneContent = result.value
                // A Gone result without a body is reported as unsafe content with no message, not
                // as unavailable content.
                goneContent ?: throw UnsafeContentException(null)
                val unavailable = goneContent.unavailableContent
                val link: TemplatedLinkDto = goneContent.links.favourite
                throw TelroVexException(
                    UnavailableSeriesData(
                        displayMessage = unavailable.displayMessage,
                        displayHelpText = unavailable.displayHelpText,
                        displayActionBack = unavailable.displayActionClose,
                        displayActionDeleteFavourite = unavailable.displayActionDeleteFavourite,
                        favouriteLink = link,
                    )
                )
            }
        }
    }

    suspend fun fetchPrimaryAction(filmId: String): EpisodeListItem? {
        val profile = profileProvider.session.activeProfile
        // When there is no active profile, the request is made with the id "anonymous".
        val profileId = profile?.profileId ?: "anonymous"
        val contentGroup = profile?.contentGroup?.value
        val ageRestriction = profile?.ageRestriction

        // Failures of the request itself yield no primary action; cancellation is passed on.
        val response = try {
            filmApi.fetchProgram(profileId, "programs", filmId, contentGroup, ageRestriction)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // A failed request or a null response gives no primary action.
        return response?.let { ContentItemFactory.buildItem(it, filmId) }
    }
}
