/*
 * Builds the public login snapshot from an internal state. fromInternal splits the token result
 * into tokens or an error, may reset the stored current identity to the user's own id, and then
 * maps the identities against the current id read back from storage. Because that id is read again
 * after the possible write, the selected identity reflects the reset.
 */
package no.renrolor.innlogging.library.repository.login

import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.core.users.UserInfo
import no.renrolor.innlogging.core.users.UserProblem
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.Identity
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage
import no.renrolor.innlogging.library.storage.identities.IdentitiesStorage

/**
 * The defaults give an empty but initialized state. Tokens are internal, so outside code reaches
 * them only through accessToken and refreshToken.
 */
data class UserState(
    internal val tokens: Tokens? = null,
    val userInfo: UserInfo? = null,
    val error: LoginError? = null,
    val selectedIdentity: Identity? = null,
    val identities: List<Identity>? = null,
    val isSso: Boolean = false,
    val initialized: Boolean = true,
    val userProblem: UserProblem? = null,
) {
    val accessToken: String?
        get() = tokens?.accessToken
    val refreshToken: String?
        get() = tokens?.refreshToken

    companion object {

        /**
         * This is the only preset state with initialized set to false.
         */
        val NOT_INITIALIZED = UserState(initialized = false)

        internal suspend fun fromInternal(
            internalUserState: InternalUserState,
            userInfo: UserInfo?,
            currentIdentityStorage: CurrentIdentityStorage,
            identitiesStorage: IdentitiesStorage,
        ): UserState {
            // Success yields tokens with no error, Failure yields an error with no tokens, and
            // null yields neither.
            val (tokens: Tokens?, error: LoginError?) = when (val tokenResult = internalUserState.tokens) {
                is Success -> Pair(tokenResult.value, null)
                is Failure -> Pair(null, LoginError.fromException(tokenResult.reason))
                null -> Pair(null, null)
            }

            val storedIdentity = currentIdentityStorage.getCurrentIdentityId()

            // Fall back to the user's own id when the stored identity is not among the token's identities
            tokens?.identities?.let {
                // The id is reset only when the token lists identities, none has a sub equal to
                // the stored id, and userInfo is present. For example, a stored "b" with subs "a"
                // and "c" switches to userInfo.userId, if that id is non-null.
                if (it.isNotEmpty() && it.firstOrNull { identity -> identity.sub == storedIdentity } == null && userInfo != null) {
                    userInfo.userId?.let { id ->
                        currentIdentityStorage.setCurrentIdentityId(id)
                    }
                }
            }

            // Token identities win. Storage is asked only when the tokens have no identity list
            // and userInfo exists, and otherwise the list is empty.
            val internalIdentities = tokens?.identities ?: userInfo?.let { identitiesStorage.getIdentities(it) }
            // The current id is read again here so that a reset made above is used in the mapping.
            val identities = Identity.mapList(
                internalIdentities.orEmpty(),
                currentIdentityStorage.getCurrentIdentityId()
            )
            // This is null when no mapped identity is active.
            val selectedIdentity = identities.firstOrNull { it.currentlyActive }

            // initialized keeps its default of true, and userProblem is taken only from the
            // tokens.
            return UserState(
                tokens = tokens,
                userInfo = userInfo,
                error = error,
                selectedIdentity = selectedIdentity,
                identities = identities,
                isSso = internalUserState.isSso,
                userProblem = tokens?.userProblem
            )
        }
    }
}
