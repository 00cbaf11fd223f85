package no.renrolor.tv.library.player.subtitles.database

import androidx.room.RoomDatabase
import app.subtitles.data.SubtitleChoiceDao

/**
 * A Room database to store the user's subtitle choices.
 */
abstract class SubtitleChoiceDatabase : RoomDatabase() {
    /**
     * Callers obtain the DAO through this method; the generated subclass supplies the single
     * instance it returns.
     */
    abstract fun subtitleChoiceDao(): SubtitleChoiceDao
}
