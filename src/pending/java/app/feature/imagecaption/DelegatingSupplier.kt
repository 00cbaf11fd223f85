/*
 * Dispatches on kind to one of five zero-argument actions over source: handing a NavigationRoute
 * to X1.b_2.f, running a Callable, building a SQLite open helper, creating a progress DAO, or
 * firing a favorite-click event. Each branch casts source to the type it expects, so a wrong
 * pairing of kind and source fails with ClassCastException.
 */
package app.feature.imagecaption

import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import java.io.File
import java.util.concurrent.Callable
import no.renrolor.tv.core.common.navigation.model.NavigationRoute
import no.renrolor.tv.library.series.data.local.NonLoggedInProgressDatabase_Impl
import progress.dao.NonLoggedInProgressDao_Impl
import series.common.SeriesUiEvent

internal class DelegatingSupplier(
    private val kind: Int,
    private val source: Any?,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                X1.b_2.f(source as NavigationRoute)
            }

            1 -> {
                (source as Callable<*>).call()
            }

            2 -> {
                val openHelper = source as FrameworkSQLiteOpenHelper
                val name = openHelper.name
                val helper: SQLiteOpenHelper =
                    if (name != null && openHelper.useNoBackupDirectory) {
                        // Databases opted out of backup live in the no-backup directory.
                        val absolutePath = File(openHelper.context.noBackupFilesDir, name).absolutePath
                        FrameworkSQLiteOpenHelper.OpenHelper(
                            openHelper.context,
                            absolutePath,
                            FrameworkSQLiteOpenHelper.DBRefHolder(null),
                            openHelper.callback,
                            openHelper.allowDataLossOnRecovery,
                        )
                    } else {
                        FrameworkSQLiteOpenHelper.OpenHelper(
                            openHelper.context,
                            name,
                            FrameworkSQLiteOpenHelper.DBRefHolder(null),
                            openHelper.callback,
                            openHelper.allowDataLossOnRecovery,
                        )
                    }
                // Carries the write-ahead logging setting over from the source helper to the new
                // one.
                helper.setWriteAheadLoggingEnabled(openHelper.writeAheadLoggingEnabled)
                helper
            }

            3 -> {
                NonLoggedInProgressDao_Impl(source as NonLoggedInProgressDatabase_Impl)
            }

            else -> {
                (source as (SeriesUiEvent) -> Unit)(SeriesUiEvent.OnFavoriteClick)
                // Returns Unit so that every branch yields a value for the Any? result.
                Unit
            }
        }
}
