package progress

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The last watched program of a series for a user who is not logged in; one row per series.
 */
@Entity(tableName = "NonLoggedInProgress")
data class NonLoggedInProgress(
    @PrimaryKey @ColumnInfo(name = "series_id") val seriesId: String,
    @ColumnInfo(name = "prf_id") val prfId: String,
)
