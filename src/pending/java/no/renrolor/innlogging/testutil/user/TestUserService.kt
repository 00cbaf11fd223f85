/*
 * Wraps the TestLogin Retrofit client in blocking calls so tests can create, log in and delete
 * test users. Each method runs its suspend call inside runBlocking on the calling thread and
 * passes authHeader through unchanged.
 */
package no.renrolor.innlogging.testutil.user

import kotlinx.coroutines.runBlocking
import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.library.infrastructure.ServiceCreator
import no.renrolor.innlogging.testutil.user.api.TestLogin
import no.renrolor.innlogging.testutil.user.api.TestLoginBody
import no.renrolor.innlogging.testutil.user.model.User

class TestUserService(baseUrl: String) {
    private val client: TestLogin = ServiceCreator.createGenericRetrofit(baseUrl).b(TestLogin::class.java)

    /**
     * Always sends the same fixed credentials. Requirements are joined with commas, so listOf("a",
     * "b") becomes "a,b" and the default empty list becomes an empty string.
     */
    fun createOrGetExistingUser(requirements: List<String> = emptyList(), authHeader: String): User = runBlocking {
        client.createUserWithChildProfileConsent(authHeader, TestLoginBody(
                email = "qa.account@login.example",
                password = "<TEST_USER_PASSWORD>",
                name = "Testern",
                requirements = requirements.joinToString(",")))
    }

    fun createRandomUser(authHeader: String): User = runBlocking {
        client.createUser(authHeader)
    }

    fun deleteAllUsers(authHeader: String): Unit = runBlocking {
        client.deleteAllUsers(authHeader)
    }

    fun deleteUser(userId: String, authHeader: String): Unit = runBlocking {
        client.deleteUser(userId, authHeader)
    }

    /**
     * Logs in with the email and password stored on the given User.
     */
    fun loginUser(user: User, authHeader: String): Tokens = runBlocking {
        client.loginUser(
            username = user.email,
            password = user.password,
            authHeader = authHeader)
    }
}
