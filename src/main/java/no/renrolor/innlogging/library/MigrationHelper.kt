/*
 * Moves a saved refresh token into account-handler storage and records that in MigrationStorage.
 * needsToMigrate reads that flag first. migrateFromRefreshToken then checks the token against the
 * login service before saving it. If any step throws, the error is logged instead of rethrown.
 */
package no.renrolor.innlogging.library

import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.repository.login.LoginServiceApi
import no.renrolor.innlogging.library.storage.MigrationStorage
import logging.Logger

internal class MigrationHelper(
    private val loginApi: LoginServiceApi,
    private val accountHandler: AccountHandler,
    private val migrationStorage: MigrationStorage
) {
    private suspend fun migrateToAccountManager(refreshToken: String) {
        accountHandler.createAccountAndSaveToken(refreshToken)
        // Only whether the token is non-blank is logged, never the token itself.
        Logger.log("Account migrated and token is not empty: ${!refreshToken.isBlank()}")
        accountHandler.updateAccountState()
    }

    suspend fun migrateFromRefreshToken(config: NrkConfig, refreshToken: String) {
        try {
            // The refresh call serves only as a check: its result is discarded, and the original
            // refreshToken is what gets saved. If it throws, no account is created.
            loginApi.refreshTokens(
                scope = config.loginScope.scope,
                refreshToken = refreshToken,
                deviceName = config.deviceName,
            )
            migrateToAccountManager(refreshToken)
            // The flag is set only after the account is created, so a failure in account creation
            // leaves it unset.
            setHasMigrated()
            Logger.log("Migration to new login library performed")
        } catch (e: Exception) {
            Logger.error(e, "Unable to migrate login to new account manager storage")
            // On InvalidGrantException the flag is still set, so needsToMigrate then returns
            // false. Any other exception leaves the flag unset, and needsToMigrate keeps returning
            // true.
            if (e is InvalidGrantException) {
                setHasMigrated()
            }
        }
    }

    suspend fun needsToMigrate(): Boolean {
        val needsToMigrate = !migrationStorage.hasMigrated()
        Logger.log("Migration to new login library needed: $needsToMigrate")
        return needsToMigrate
    }

    suspend fun setHasMigrated() {
        migrationStorage.setHasMigrated()
    }

}
