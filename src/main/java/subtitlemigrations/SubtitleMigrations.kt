package subtitlemigrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import subtitlechoice.SubtitleChoiceOpenHelper

/**
 * The upgrades of the subtitle choice database to its version 3. The tables of the older
 * versions are not known here, so each step starts the choices afresh in the current table: a
 * profile then chooses its subtitles again.
 */
object SubtitleMigrations {
    val first: Migration = Recreate(1, 2)
    val second: Migration = Recreate(2, 3)

    private class Recreate(from: Int, to: Int) : Migration(from, to) {
        override fun migrate(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `SubtitleChoiceEntity`")
            connection.execSQL(SubtitleChoiceOpenHelper.CREATE_TABLE)
        }
    }
}
