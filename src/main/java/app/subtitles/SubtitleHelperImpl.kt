/*
 * Decides which subtitle toggle state playback should start with, and records the viewer's choice
 * of subtitle label or "off". The choice lives either on the active profile, through the profile
 * service, or in the local choice table. Local rows are keyed by the profile id, or by the
 * logged-out key when there is no profile, together with the linked flag. fetchStreams reads back
 * what fetchMetadata and fetchPlaybackState write, and locally stored "none" always reads back as
 * Off.
 */
package app.subtitles

import app.player.PlayerRepository
import app.player2.SelectedTrack
import app.profile.data.ProfileService
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.subtitles.data.SubtitleChoiceDao
import app.subtitles.data.SubtitleChoiceEntity
import epg.ToggleState
import logging.reportNonFatal

/**
 * Resolves the subtitle choice for playback and stores the viewer's subtitle choice,
 * either on the active profile or locally for that profile (or the logged-out profile).
 */
class SubtitleHelperImpl(
    private val profileSettingsActions: ProfileService,
    private val profileProvider: ProfileStore,
    private val subtitleChoiceDao: SubtitleChoiceDao,
) : PlayerRepository {
    /**
     * Picks a source first: the profile's subtitlesLive value is used only when the user is linked
     * and an active profile exists; otherwise the local row is used. For example, subtitlesLive
     * "none" gives Off, "unset" gives NotSet and "English" gives On("English").
     */
    override suspend fun fetchStreams(
        userLinkedToProfile: Boolean,
        profileCategory: String?,
        tracks: List<SelectedTrack>
    ): ToggleState {
        val activeProfile = profileProvider.session.activeProfile
        return when {
            userLinkedToProfile && activeProfile != null -> when (val subtitlesLive = activeProfile.subtitlesLive) {
                "none" -> ToggleState.Off
                "unset" -> ToggleState.NotSet
                else -> {
                    ToggleState.On(subtitlesLive)
                }
            }
            else -> {
                // The lookup uses the same profile id fallback and linked flag that the save
                // methods write with. A missing row or a null label gives NotSet.
                val autoSelectSubtitle = subtitleChoiceDao.find(activeProfile?.profileId ?: "PROFILE_ID_LOGGED_OUT", userLinkedToProfile)?.label
                when (autoSelectSubtitle) {
                    "none" -> ToggleState.Off
                    null -> ToggleState.NotSet
                    else -> ToggleState.On(autoSelectSubtitle)
                }
            }
        }.let { defaultSubtitleChoice ->
            // For news, turn on Norwegian subtitles when subtitles are off and there are several tracks.
            if (profileCategory == "nyheter" && defaultSubtitleChoice is ToggleState.Off && tracks.size > 1) {
                // Takes the first track in list order with language "no" and roleFlags 0. For
                // example, Off with two tracks, one of them "no" with roleFlags 0 labelled
                // "Norsk", gives On("Norsk"). If no such track exists, or its label is null, Off
                // is kept.
                val norwegianSubtitles = tracks.find { it.track.language == "no" && it.track.roleFlags == 0 }
                norwegianSubtitles?.track?.label?.let { norwegianSubtitlesLabel ->
                    ToggleState.On(norwegianSubtitlesLabel)
                } ?: defaultSubtitleChoice
            } else {
                defaultSubtitleChoice
            }
        }
    }

    /**
     * The label goes to updateProfile only when the user is linked and an active profile id
     * exists. In every other case it is inserted locally, so that fetchStreams's fallback branch
     * finds it again.
     */
    override suspend fun fetchMetadata(label: String?, userLinkedToProfile: Boolean) {
        val activeProfile = profileProvider.session.activeProfile
        val activeProfileId = activeProfile?.profileId
        when {
            label != null -> {
                if (userLinkedToProfile && activeProfileId != null) {
                    profileSettingsActions.updateProfile(
                        activeProfileId,
                        label
                    )
                } else {
                    subtitleChoiceDao.insert(
                        SubtitleChoiceEntity(
                            profileId = activeProfileId ?: "PROFILE_ID_LOGGED_OUT",
                            label = label,
                            userLinkedToProfile = userLinkedToProfile
                        )
                    )
                }
            }
            else -> reportNonFatal(
                "Tried to save subtitle track with no label",
                "",
                null
            )
        }
    }

    /**
     * Stores "none" by the same routing as fetchMetadata. When there is no active profile, the row
     * always goes under the logged-out key, whatever the linked flag is.
     */
    override suspend fun fetchPlaybackState(userLinkedToProfile: Boolean) {
        profileProvider.session.activeProfile?.profileId?.let {
            if (userLinkedToProfile) {
                profileSettingsActions.updateProfile(
                    it,
                    "none"
                )
            } else {
                subtitleChoiceDao.insert(
                    SubtitleChoiceEntity(
                        profileId = it,
                        label = "none",
                        userLinkedToProfile = userLinkedToProfile
                    )
                )
            }
        } ?: run {
            subtitleChoiceDao.insert(
                SubtitleChoiceEntity(
                    profileId = "PROFILE_ID_LOGGED_OUT",
                    label = "none",
                    userLinkedToProfile = userLinkedToProfile
                )
            )
        }
    }
}
