/*
 * Applies profile changes through ProfilesApi, keeps the logged-in identity list in step through
 * LoginRepository, and records the active profile in CurrentIdentityStorage. Each public method
 * runs its calls inside tryCatchRetrofitUnit or tryCatchRetrofit, and orThrow turns an HTTP error
 * status into an exception so the rest of that block is skipped. Most single-field updates finish
 * with refreshIdentities, which runs only after the update call succeeded.
 */
package no.renrolor.innlogging.library.repository.profile

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import no.renrolor.innlogging.core.users.profiles.ProfileDto
import no.renrolor.innlogging.core.util.tryCatchRetrofit
import no.renrolor.innlogging.core.util.tryCatchRetrofitUnit
import no.renrolor.innlogging.library.OffgridErrorException
import no.renrolor.innlogging.library.OffgridErrorIdentitySwitched
import no.renrolor.innlogging.library.RefreshTokenException
import no.renrolor.innlogging.library.SwitchIdentityException
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.Identity
import no.renrolor.innlogging.library.model.LoginResult
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.repository.login.LoginRepository
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage
import retrofit2.HttpException
import retrofit2.Response

internal class ProfileRepository(
    private val loginRepository: LoginRepository,
    private val profilesApi: ProfilesApi,
    private val currentIdentityStorage: CurrentIdentityStorage
) {
    /**
     * For each profile, a token is first fetched for that profile's subject and then the profile
     * is deleted. An error on any profile stops the loop, so later profiles stay and the refresh
     * is skipped. With an empty list only refreshIdentities runs.
     */
    suspend fun deleteProfiles(refreshToken: String, identities: List<Identity.Profile>) {
        tryCatchRetrofitUnit("Error while deleting profile") {
            identities.forEach { profile ->
                loginRepository.tokenForSub(refreshToken, profile.subjectId)
                profilesApi.deleteProfile(profile.subjectId).orThrow()
            }
            loginRepository.refreshIdentities()
        }
    }

    /**
     * When more than one profile is flagged currentlyActive, the last one in list order is the one
     * stored. An empty list does nothing.
     */
    suspend fun insertNewProfiles(identities: List<Identity.Profile>) {
        tryCatchRetrofitUnit("Error while inserting new profile") {
           identities.forEach { profile ->
                profilesApi.createProfile(ProfileDto.from(profile))
                if (profile.currentlyActive) {
                    currentIdentityStorage.setCurrentIdentityId(profile.subjectId)
                }
            }
        }
    }

    suspend fun selectIdentity(
        refreshToken: String,
        identity: Identity
    ): LoginResult<Identity> {
        return tryCatchRetrofit("Error while updating profile", {
            // The identity actually granted is taken from the token response's userId, not from
            // the requested identity. It is then looked up by sub in the returned identities list.
            val response = loginRepository.tokenForSub(refreshToken, identity.subjectId)
            val newIdentityId = response.userInfo.userId
            val newIdentity = response.identities
                ?.find { it.sub == newIdentityId }
                ?.let { with(Identity) { it.asIdentity(newIdentityId) } }
            // A null identities list or no matching sub both throw, so the failure lambda below
            // handles them like a network error.
            if (newIdentity != null) {
                Success(newIdentity)
            } else {
                throw RefreshTokenException(
                    Throwable("The selected identity was not in the identities list.")
                )
            }
        }, {
            // On offgrid errors, try to switch the identity without the backend
            if (it is OffgridErrorException) {
                // If the switch can be made offline, the stored current id is updated. The result
                // is still a Failure, carrying OffgridErrorIdentitySwitched, so callers can tell
                // an offline switch from a confirmed one.
                if (loginRepository.selectIdentityOffgrid(identity)) {
                    currentIdentityStorage.setCurrentIdentityId(identity.subjectId)
                    Failure(OffgridErrorIdentitySwitched())
                } else {
                    Failure(it)
                }
            } else {
                // For other errors, the switch error is recorded on the login repository as well
                // as returned.
                loginRepository.setSwitchIdentityError(SwitchIdentityException(it))
                Failure(it)
            }
        })
    }

    suspend fun updateAvatar(id: String, avatar: String) {
        tryCatchRetrofitUnit("Error while updating profile") {
            profilesApi.updateAvatar(id, ProfilesApi.AvatarBody(avatar)).orThrow()
            loginRepository.refreshIdentities()
        }
    }

    suspend fun updateAvatarAndColor(id: String, avatar: String, color: String) {
        tryCatchRetrofitUnit("Error while updating profile") {
            coroutineScope {
                // Both requests run concurrently within coroutineScope. If one fails, the scope
                // cancels the other and the exception reaches tryCatchRetrofitUnit.
                val avatarUpdate = async { profilesApi.updateAvatar(id, ProfilesApi.AvatarBody(avatar)).orThrow() }
                val colorUpdate = async { profilesApi.updateColor(id, ProfilesApi.ColorBody(color)).orThrow() }
                awaitAll(avatarUpdate, colorUpdate)
            }
        }
    }

    suspend fun updateColor(id: String, color: String) {
        tryCatchRetrofitUnit("Error while updating profile") {
            profilesApi.updateColor(id, ProfilesApi.ColorBody(color)).orThrow()
            loginRepository.refreshIdentities()
        }
    }

    suspend fun updateTelteRo(id: String, telteRoId: String) {
        tryCatchRetrofitUnit("Error while updating news region") {
            profilesApi.updateTelteRo(id, ProfilesApi.SelectedRegionBody(telteRoId)).orThrow()
            loginRepository.refreshIdentities()
        }
    }

    /** An error status fails as an [HttpException], which [tryCatchRetrofitUnit] logs as a failed call. */
    private fun Response<Unit>.orThrow() = also { if (!isSuccessful) throw HttpException(this) }
}
