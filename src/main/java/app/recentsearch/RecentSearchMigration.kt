/*
 * Adds the three nullable snowplow TEXT columns to RecentSearchEntity, and existing rows read them
 * as null. Room runs migrate for the version range passed to the constructor.
 */
package app.recentsearch

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.room.migration.Migration

internal class RecentSearchMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {

    override fun migrate(
        connection: SQLiteConnection
    ) {
        connection.execSQL("ALTER TABLE `RecentSearchEntity` ADD COLUMN `snowplowId` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `RecentSearchEntity` ADD COLUMN `snowplowTitle` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `RecentSearchEntity` ADD COLUMN `snowplowKind` TEXT DEFAULT NULL")
    }
}
