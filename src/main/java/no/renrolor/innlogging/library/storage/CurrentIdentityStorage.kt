/*
 * Declares suspend accessors for the current identity id, a device identifier and a client-active
 * flag, plus the file and key names implementations store them under.
 */
package no.renrolor.innlogging.library.storage

/**
 * Storage for current identity
 */
internal interface CurrentIdentityStorage {

    suspend fun getCurrentIdentityId(): String?

    suspend fun setCurrentIdentityId(id: String)

    suspend fun getDeviceIdentifier(): String

    suspend fun isClientActive(): Boolean

    suspend fun setClientAsActive()

    suspend fun clear()

    companion object {
        const val FILE_NAME = "user_store"
        const val CURRENT_IDENTITY_ID = "no.renrolor.userprofile"
        const val DEVICE_IDENTIFIER = "deviceIdentifier"
        const val ACTIVE_KEY = "accountIsActive"
    }
}
