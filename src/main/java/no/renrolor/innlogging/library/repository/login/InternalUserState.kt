/*
 * Holds an immutable snapshot of the signed-in user: the token result, the selected identity
 * result, whether state is initialized, and whether login is SSO. The constructor is private, so
 * instances come only from EMPTY, NOT_INITIALIZED or the transition methods, each of which returns
 * a new instance that keeps isSso. equals and hashCode compare all four fields, so snapshots with
 * equal content are equal.
 */
package no.renrolor.innlogging.library.repository.login

import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.library.model.Identity
import no.renrolor.innlogging.library.model.LoginResult

internal class InternalUserState private constructor(
    val tokens: LoginResult<Tokens>? = null,
    selectedIdentity: LoginResult<out Identity>? = null,
    val initialized: Boolean = true,
    val isSso: Boolean = false
) {
    /**
     * The unchecked cast widens the out-projected identity result to LoginResult<Identity> without
     * copying it.
     */
    val selectedIdentity = selectedIdentity as LoginResult<Identity>?

    companion object {
        val EMPTY = InternalUserState()
        val NOT_INITIALIZED = InternalUserState(initialized = false)
    }

    /**
     * Every transition except withSso resets initialized to true, so applying one to
     * NOT_INITIALIZED yields an initialized state.
     */
    fun addSelectedIdentityResult(selectedIdentity: LoginResult<out Identity>): InternalUserState =
        InternalUserState(tokens, selectedIdentity, isSso = isSso)

    fun addTokenResult(tokens: LoginResult<Tokens>) =
        InternalUserState(tokens, selectedIdentity, isSso = isSso)

    fun logout(): InternalUserState =
        InternalUserState(isSso = isSso)

    fun switchIdentity(selectedIdentity: LoginResult<out Identity>, tokens: LoginResult<Tokens>): InternalUserState =
        InternalUserState(tokens, selectedIdentity, isSso = isSso)

    fun withSso(): InternalUserState =
        InternalUserState(tokens, selectedIdentity, initialized, isSso = true)

    override fun equals(other: Any?): Boolean =
        when {
            other == null || other !is InternalUserState -> false
            other.tokens != tokens -> false
            other.initialized != initialized -> false
            other.selectedIdentity != selectedIdentity -> false
            other.isSso != isSso -> false
            else -> true
        }

    /**
     * Uses the same fields that equals compares, with a null field contributing 0, so equal states
     * produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = tokens?.hashCode() ?: 0
        result = 31 * result + (selectedIdentity?.hashCode() ?: 0)
        result = 31 * result + initialized.hashCode()
        result = 31 * result + isSso.hashCode()
        return result
    }
}
