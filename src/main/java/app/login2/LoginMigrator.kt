/*
 * Moves an older device code login into the login library by handing its stored refresh token to
 * the migration helper. The work runs only when the helper reports that migration is needed and a
 * token was actually stored. The sentinel default marks the case where no token was stored.
 */
package app.login2

import logging.Logger
import app.series.tv.DispatchLambda
import app.token.TokenStorage
import no.renrolor.innlogging.library.MigrationHelper
import no.renrolor.innlogging.library.model.NrkConfig

class LoginMigrator internal constructor(
    private val tokenStorage: TokenStorage,
    private val migrationHelper: MigrationHelper,
    private val config: NrkConfig
) {
    suspend fun migrateDeviceCodeLogin() {
        if (!migrationHelper.needsToMigrate()) return
        val oldRefreshToken: String = tokenStorage.sharedPreferences.getString(
            "DEVICE_CODE_REFRESH_TOKEN_KEY", "MISSING_REFRESH_TOKEN"
        )!!
        // When the key is absent, getString returns the sentinel, so no migration call is made.
        if (oldRefreshToken != "MISSING_REFRESH_TOKEN") {
            Logger.info("Migrating android tv login.")
            migrationHelper.migrateFromRefreshToken(config, oldRefreshToken)
        }
    }

    companion object {
        val defaults: org.koin.core.module.Module = org.koin.core.module.Module(false).also { DispatchLambda(2).invoke(it) }
    }
}
