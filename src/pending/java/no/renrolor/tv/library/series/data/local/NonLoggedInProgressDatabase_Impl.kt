package no.renrolor.tv.library.series.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import kotlin.reflect.KClass
import progress.NonLoggedInProgressOpenDelegate
import progress.ProgressDao
import progress.ProgressDao_Impl

@Suppress("ktlint:standard:class-naming")
class NonLoggedInProgressDatabase_Impl : NonLoggedInProgressDatabase() {
    /**
     * The DAO is built once, on first access, and then reused for this database instance.
     */
    private val progressDaoLazy: Lazy<ProgressDao> = lazy { ProgressDao_Impl(this) }

    override fun f(): RoomOpenDelegate {
        return NonLoggedInProgressOpenDelegate(this)
    }

    /**
     * No auto-migrations are declared, so this list is always empty.
     */
    override fun d(map: LinkedHashMap<*, *>): List<*> {
        return mutableListOf<Any>()
    }

    override fun k(): Set<KClass<*>> {
        return mutableSetOf()
    }

    /**
     * ProgressDao needs no type converters, so it maps to an empty list.
     */
    override fun m(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        map[ProgressDao::class] = emptyList()
        return map
    }

    override fun e(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        // No shadow tables or views are tracked; invalidation covers plain tables only.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "NonLoggedInProgress")
    }

    override fun getProgressDao(): ProgressDao {
        return progressDaoLazy.value
    }
}
