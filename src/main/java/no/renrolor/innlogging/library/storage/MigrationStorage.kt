/*
 * Suspend contract for reading and recording whether a migration has already run.
 */
package no.renrolor.innlogging.library.storage

internal interface MigrationStorage {

    suspend fun hasMigrated(): Boolean

    suspend fun setHasMigrated()
}
