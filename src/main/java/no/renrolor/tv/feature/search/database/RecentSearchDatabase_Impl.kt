/*
 * Concrete Room database for recent searches. It registers the single table RecentSearchEntity for
 * invalidation tracking and hands schema opening to RecentSearchOpenHelper. It also supplies the
 * version 1 to 2 migration and serves one lazily built DAO.
 */
package no.renrolor.tv.feature.search.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.recentsearch.RecentSearchDao
import app.recentsearch.RecentSearchDaoImpl
import app.recentsearch.RecentSearchMigration
import app.recentsearch.RecentSearchOpenHelper
import kotlin.reflect.KClass

@Suppress("ktlint:standard:class-naming")
class `RecentSearchDatabase_Impl` : RecentSearchDatabase() {
    /**
     * Built on first access and reused afterwards, so every getRecentSearchDao call returns the
     * same instance. Kotlin's default lazy is synchronized, so concurrent first calls still build
     * only one.
     */
    val daoLazy: Lazy<RecentSearchDao> = lazy { RecentSearchDaoImpl(this) }

    /**
     * The empty maps mean no shadow tables and no views. RecentSearchEntity is the only table
     * whose writes trigger change notifications.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "RecentSearchEntity")

    override fun createOpenDelegate(): RoomOpenDelegateMarker = RecentSearchOpenHelper(this)

    // Auto migration from schema version 1 to 2
    override fun createAutoMigrations(
        autoMigrationSpecsMap: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = mutableListOf(RecentSearchMigration(1, 2))

    /**
     * No auto-migration spec classes are required, which is why createAutoMigrations can ignore
     * the specs map it receives.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * The DAO is registered with an empty list, so it needs no type converters.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf<KClass<*>, List<KClass<*>>>(RecentSearchDao::class to emptyList())

    override fun getRecentSearchDao(): RecentSearchDao = daoLazy.value

    /**
     * The open delegate (RecentSearchOpenHelper, a class of its own) starts the invalidation tracker
     * through this; Room's protected call is only reachable from inside the database class.
     */
    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun clearAllTables() {
        // Passing false tells Room the table has no foreign keys, so no foreign-key handling wraps
        // the delete.
        performClear(false, "RecentSearchEntity")
    }
}
