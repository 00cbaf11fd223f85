/*
 * Supplies Room with what it needs to run the subtitle-choice database: an open delegate that
 * builds and opens the schema, an invalidation tracker that watches the single
 * SubtitleChoiceEntity table, and one DAO that is built lazily. No auto-migrations or type
 * converters are declared, so Room has nothing of that kind to resolve.
 */
package no.renrolor.tv.library.player.subtitles.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import app.subtitles.data.SubtitleChoiceDao
import subtitlechoice.SubtitleChoiceDao_Impl
import subtitlechoice.SubtitleChoiceOpenHelper

/**
 * Room-generated implementation of [SubtitleChoiceDatabase].
 */
@Suppress("ClassName")
class SubtitleChoiceDatabase_Impl : SubtitleChoiceDatabase() {
    /**
     * Built on the first call to subtitleChoiceDao and reused after that, so every caller shares
     * one DAO bound to this database.
     */
    private val _subtitleChoiceDao: SubtitleChoiceDao by lazy { SubtitleChoiceDao_Impl(this) }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = mutableListOf()

    /**
     * The shadow-table and view maps are empty, so only writes to SubtitleChoiceEntity notify
     * observers.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "SubtitleChoiceEntity")

    override fun createOpenDelegate(): RoomOpenDelegate = SubtitleChoiceOpenHelper(this)

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConverters = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // The DAO needs no type converters
        typeConverters[SubtitleChoiceDao::class] = emptyList()
        return typeConverters
    }

    override fun subtitleChoiceDao(): SubtitleChoiceDao = _subtitleChoiceDao

    /** Opens the invalidation tracker on [connection]; the open delegate calls it once the database is open. */
    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun clearAllTables() {
        // False tells Room there are no foreign keys to handle while the one table is emptied.
        performClear(false, "SubtitleChoiceEntity")
    }

}
