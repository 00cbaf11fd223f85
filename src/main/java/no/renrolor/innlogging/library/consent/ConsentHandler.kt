/*
 * Wraps consent-service calls as cold flows of result objects that run on the IO dispatcher.
 * Post-style calls go through a helper that treats only status 204 as success and throws for any
 * other status. Those calls and the consent-info read go through a retry wrapper: on a 400 or 401
 * it refreshes tokens once and re-runs the flow, then turns any remaining error into a failure
 * result. Account deletion skips the retry and maps 400 and 404 to specific deletion states.
 */
package no.renrolor.innlogging.library.consent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import no.renrolor.innlogging.core.NrkResult
import no.renrolor.innlogging.core.ResultState
import no.renrolor.innlogging.library.repository.login.LoginRepository
import no.renrolor.innlogging.library.storage.AccountManagerStorage
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

internal class ConsentHandler(
    private val consentApi: ConsentApi,
    private val loginRepository: LoginRepository,
    private val accountManagerStorage: AccountManagerStorage
) {
    companion object {
        /**
         * With the check attempt < RETRIES, only attempt 0 may retry, so each flow makes at most
         * two calls.
         */
        private const val RETRIES = 1
    }

    private fun emptyResponseConsentPostFlow(
        parameter: String? = null,
        apiCall: suspend (String?) -> Response<Unit>
    ): Flow<NrkResult<Any?>> {
        // A non-204 status is thrown as an HttpException so the retry wrapper can read its code; a
        // 200 also counts as failure here.
        return retryOnAuthFailure<Any?>(flow {
            val response = apiCall(parameter)
            when (response.code()) {
                204 -> emit(NrkResult.success(null))
                else -> throw HttpException(response)
            }
        }).flowOn(Dispatchers.IO)
    }

    private suspend fun refreshTokens() {
        val refreshToken = accountManagerStorage.getRefreshToken()
        // With no stored refresh token nothing is refreshed, yet the flow is still retried once.
        if (refreshToken != null) {
            loginRepository.refreshToken(refreshToken)
        }
    }

    // Retries once after refreshing tokens on 400/401, then maps any remaining error to a failure result
    private fun <T> retryOnAuthFailure(flow: Flow<NrkResult<T>>): Flow<NrkResult<T>> {
        // retryWhen sits before catch, because catch ends the flow with a failure result and a
        // retry placed after it would never see the error.
        return flow
            .retryWhen { cause, attempt ->
                if (cause is HttpException && cause.code() in 400..401 && attempt < RETRIES) {
                    Timber.d("Attempting refresh")
                    refreshTokens()
                    true
                } else {
                    false
                }
            }
            .catch {
                Timber.d("Response failed with exception: $it")
                emit(NrkResult.failure(it))
            }
    }


    fun acceptUserTerms(termsId: String): Flow<NrkResult<Any?>> {
        return emptyResponseConsentPostFlow(termsId) { param ->
            consentApi.acceptUserTerms(termsId)
        }
    }

    fun deleteUser(password: String): Flow<NrkResult<DeleteUserState>> {
        // There is no retry here, so a 400 is read as a wrong password rather than as a reason to
        // refresh tokens.
        return flow<NrkResult<DeleteUserState>> {
            val response = consentApi.deleteUser(password)
            when (response.code()) {
                204 -> emit(NrkResult.success(DeleteUserState.DELETED))
                else -> throw HttpException(response)
            }
        }.catch {
            when (it) {
                is HttpException -> {
                    when (it.code()) {
                        // The emitted result carries the Error state, the deletion state as data,
                        // and the exception.
                        400 -> emit(NrkResult(ResultState.Error, DeleteUserState.WRONG_PASSWORD, it))
                        404 -> emit(NrkResult(ResultState.Error, DeleteUserState.NOT_FOUND, it))
                        else -> emit(NrkResult.failure(it))
                    }
                }
                else -> emit(NrkResult.failure(it))
            }
        }.flowOn(Dispatchers.IO)
    }

    fun getConsentInfo(termsId: String): Flow<NrkResult<ConsentUserInfo?>> {
        // Nothing checks the status here; only an exception thrown by the API call reaches the
        // retry wrapper.
        return retryOnAuthFailure<ConsentUserInfo?>(flow {
                val response = consentApi.getConsentUserInfo(termsId)
                emit(NrkResult.success(response))
        }).flowOn(Dispatchers.IO)
    }

    fun postponeUserTerms(termsId: String): Flow<NrkResult<Any?>> {
        return emptyResponseConsentPostFlow(termsId) { param ->
            consentApi.postponeUserTerms(termsId)
        }
    }

    fun sendPasswordResetEmail(): Flow<NrkResult<Any?>> {
        // No parameter is passed, so the helper forwards its null default, and this lambda ignores
        // it.
        return emptyResponseConsentPostFlow(apiCall = { consentApi.forgottenPassword() })
    }
}
