/*
 * Declares a Room database whose only abstract accessor hands out the recent-search DAO.
 */
package no.renrolor.tv.feature.search.database

import androidx.room.RoomDatabase
import app.recentsearch.RecentSearchDao

abstract class RecentSearchDatabase : RoomDatabase() {
    abstract fun getRecentSearchDao(): RecentSearchDao
}
