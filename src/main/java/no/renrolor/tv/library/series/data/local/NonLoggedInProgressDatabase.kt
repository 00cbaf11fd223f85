/*
 * Declares a Room database whose only data access object is ProgressDao.
 */
package no.renrolor.tv.library.series.data.local

import androidx.room.RoomDatabase
import progress.ProgressDao

abstract class NonLoggedInProgressDatabase : RoomDatabase() {
    abstract fun getProgressDao(): ProgressDao
}
