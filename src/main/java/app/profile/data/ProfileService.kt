/*
 * Suspends to update a profile, given a profile id and a session id.
 */
package app.profile.data

interface ProfileService {
    suspend fun updateProfile(profileId: String, sessionId: String)
}
