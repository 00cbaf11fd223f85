/*
 * Answers token questions from the current value of a shared user-state flow, and refreshes tokens
 * through the login repository using the refresh token kept in account storage. The two properties
 * are synchronous snapshots of whatever state was last published; only the refresh suspends.
 */
package no.renrolor.innlogging.library.infrastructure

import kotlinx.coroutines.flow.StateFlow

import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.LoginResult
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.repository.login.InternalUserState
import no.renrolor.innlogging.library.repository.login.LoginRepository
import no.renrolor.innlogging.library.storage.AccountManagerStorage

internal class AuthTokenProviderImpl(
    private val accountManagerStorage: AccountManagerStorage,
    private val loginRepository: LoginRepository,
    private val allUserUpdatesFlow: StateFlow<InternalUserState>,
) : AuthTokenProvider {

    override val authHeader: String? get() =
        when (val tokens: LoginResult<Tokens>? = allUserUpdatesFlow.value.tokens) {
            is Success -> tokens.value.authHeader
            is Failure, null -> null
        }

    /**
     * Null means unknown: either no tokens are loaded yet or the last load failed, so callers
     * cannot tell stale from fresh.
     */
    override val isAccessTokenStale: Boolean? get() =
        when (val tokens: LoginResult<Tokens>? = allUserUpdatesFlow.value.tokens) {
            is Failure -> null
            is Success -> tokens.value.isTokenStale()
            null -> null
        }

    override suspend fun refreshToken(): Tokens? {
        // Returns null when no refresh token is stored or the repository reports a failure. The
        // new tokens are returned to the caller but are not pushed into the flow here.
        val refreshToken = accountManagerStorage.getRefreshToken() ?: return null
        return when (val result = loginRepository.refreshToken(refreshToken)) {
            is Success -> result.value
            is Failure -> null
        }
    }
}
