package no.renrolor.tv.library.series.data.local

import b4.m_2
import progress.ProgressDao

/**
 * Room database holding watch progress for users who are not logged in; the DAO comes from the
 * generated subclass.
 */
abstract class NonLoggedInProgressDatabase : m_2() {
    abstract fun getProgressDao(): ProgressDao
}
