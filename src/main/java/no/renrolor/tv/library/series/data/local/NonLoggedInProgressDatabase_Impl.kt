/*
 * Gives the Room runtime this database's concrete setup: an open delegate for the schema, an
 * invalidation tracker over the NonLoggedInProgress table, and one ProgressDao built lazily. It
 * registers no migrations and no type converters.
 */
package no.renrolor.tv.library.series.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import progress.NonLoggedInProgressOpenDelegate
import progress.ProgressDao
import progress.ProgressDao_Impl

@Suppress("ktlint:standard:class-naming")
class NonLoggedInProgressDatabase_Impl : NonLoggedInProgressDatabase() {
    /**
     * Built on first access and then reused, so every caller gets the same DAO instance.
     */
    private val progressDaoLazy: Lazy<ProgressDao> = lazy { ProgressDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return NonLoggedInProgressOpenDelegate(this)
    }

    /**
     * An empty list means no automatic migrations run.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf()
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // ProgressDao is listed with no required type converters.
        map[ProgressDao::class] = emptyList()
        return map
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        // Observes only the NonLoggedInProgress table, with no shadow tables or views.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "NonLoggedInProgress")
    }

    override fun clearAllTables() {
        // The false flag tells Room that no foreign keys need handling before it deletes every row
        // of NonLoggedInProgress.
        performClear(false, "NonLoggedInProgress")
    }

    /** The open delegate starts the invalidation tracker on each connection it opens. */
    internal fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    override fun getProgressDao(): ProgressDao {
        return progressDaoLazy.value
    }
}
