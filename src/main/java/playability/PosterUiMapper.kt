/*
 * Turns a playback metadata response into the poster shown when content cannot simply play.
 * toUiModel checks the response top down, and the first matching case wins: playable content,
 * upcoming content, a nonPlayable block chosen by its messageType, and a generic unsupported
 * poster otherwise. Unknown message types and unrecognised responses are reported as non-fatal but
 * still produce a poster. Poster links pass through mapPosterLinks, and createFallbackModel gives
 * a generic error poster that does not depend on any response.
 */
package playability

import android.content.Context
import app.common.AppHelper
import icons.AppIcons
import logging.Logger
import ui.model.LinkUiModel
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.library.player.PlaybackMetadataDto
import logging.reportNonFatal

class PosterUiMapper(
    private val context: Context,
    private val appHelper: AppHelper
) {

    /**
     * Uses the Antenna icon and the unknown-error string and needs no response data.
     */
    fun createFallbackModel() = PosterUiModel(
        icon = AppIcons.Antenna,
        message = context.getString(R.string.proper_playability_unknown_error),
    )

    companion object {

        // A null input gives null and an empty list gives an empty list; otherwise the links keep
        // their order, and each keeps its href and title.
        fun mapPosterLinks(
            postersLinks: List<PlaybackMetadataDto.NonPlayablePosterLink>?
        ) =
            postersLinks?.map {
                LinkUiModel(it.href, it.title)
            }
    }

    fun toUiModel(restApiResponse: PlaybackMetadataDto): PosterUiModel {
        val nonPlayable = restApiResponse.nonPlayable

        return when {
            // Both conditions must hold. A "playable" response with a null playable block falls
            // through to the later branches.
            restApiResponse.playability == "playable"                  &&
            restApiResponse.playable != null -> PosterUiModel.PlayableContent
            // Checked before the nonPlayable branch, so an upcoming item gets the Schedule icon
            // whatever its messageType; without a nonPlayable block it falls through to the
            // generic poster below.
            restApiResponse.availability?.information == "coming"      &&
            nonPlayable != null                                        -> PosterUiModel(
                icon = AppIcons.Schedule,
                message = nonPlayable!!.endUserMessage
            )

            // run makes the nonPlayable block the receiver, so messageType, endUserMessage and
            // userAction below are its fields.
            nonPlayable != null                                        -> nonPlayable.run {
                val posterLinks =
                    restApiResponse.links.nonPlayablePosterLinks
                        .takeIf { !appHelper.isRestricted() }
                val links = mapPosterLinks(posterLinks)

                // Matches exact strings. The profile-restriction cases never attach links, while
                // the expired-rights and profile-restriction cases also carry the supplement text.
                when (messageType) {
                    "ProgramRightsHasNotStarted" ->
                        PosterUiModel(icon = AppIcons.Schedule, message = endUserMessage, links = links)
                    "ProgramRightsHasExpired" ->
                        PosterUiModel(
                            icon = AppIcons.Lock,
                            message = endUserMessage,
                            supplement = endUserMessageSupplement,
                            links = links,
                        )
                    "ChannelIsGeoblocked",
                    "ProgramIsGeoblocked" ->
                        PosterUiModel(icon = AppIcons.Globalblocked, message = endUserMessage, links = links)
                    "ProgramExceedsProfileRestrictions",
                    "ChannelExceedsProfileRestrictions" ->
                        PosterUiModel(
                            icon = AppIcons.ParentLock,
                            message = endUserMessage,
                            supplement = endUserMessageSupplement,
                        )
                    "ProgramAvailableWithNorwegianResidentClaim",
                    "ChannelAvailableWithNorwegianResidentClaim" -> PosterUiModel(
                        icon = AppIcons.Globalblocked,
                        message = endUserMessage,
                        actionText = userAction?.label ?: context.getString(R.string.results_nonplayable_proveyoulivenorway_label).also {
                            // Runs only when userAction.label is null; the local string is used as
                            // the label and the gap is reported.
                            reportNonFatal(
                                "nonPlayable.userAction.label can not be null with nonPlayable." +
                                        "messageType [$messageType]",
                                "",
                                null
                            )
                        },
                        links = links,
                        restriction = PosterUiModel.PosterRestriction.EEA_BLOCKED,
                        action = PosterUiModel.PlayabilityAction.PROVE_YOU_LIVE_IN_NORWAY
                    )
                    else -> {
                        // The whole response is sent as params so that the unrecognised
                        // messageType can be seen, but the user still gets a Lock poster with the
                        // server message.
                        Logger.report(
                            NonFatal(
                                key = "NonPlayablePosterUiModelMapper: Unknown metadata type",
                                params = restApiResponse.toString()
                            )
                        )

                        PosterUiModel(
                            icon = AppIcons.Lock,
                            message = endUserMessage,
                            links = links
                        )
                    }
                }
            }
            else -> {
                // Reached when the response is neither playable nor carries a nonPlayable block;
                // the poster uses the local unsupported-content string because no server message
                // exists.
                Logger.report(
                    NonFatal(
                        key = "NonPlayablePosterUiModelMapper: Unknown metadata type",
                        params = restApiResponse.toString()
                    )
                )

                PosterUiModel(
                    icon = AppIcons.Lock,
                    message = context.getString(R.string.player_current_content_unsupported),
                )
            }
        }
    }
}
