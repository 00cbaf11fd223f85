/*
 * Implements one Function1 whose body is chosen by an integer tag, with two untyped captured
 * values cast to what the chosen branch needs. Tag 0 copies two animatables into a graphics layer.
 * Tag 1 writes a NonLoggedInProgress row through the DAO's insert adapter and falls back to an
 * UPDATE on a uniqueness error. Any other tag opens the device-code overlay via
 * MainScreenNavigate, carrying the EEA model's popUpToOnClose. Captured values that don't match
 * the tag fail with ClassCastException.
 */
package ui.animation

import android.database.SQLException
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.sqlite.SQLiteConnection
import app.navigation.legacy.DeviceCodeUiState
import app.navigation.tv.MainScreenNavigate
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.ConfirmEeaNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData
import no.renrolor.tv.core.common.navigation.model.OverlayDeviceCodeNavigationModelTv
import progress.NonLoggedInProgress
import storage.NonLoggedInProgressDaoImpl

// Several one-argument lambdas sharing one class; [kind] picks the body to run.
class SwitchLambda(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
) : Function1<Any?, Any?> {
    /**
     * Every branch returns Unit, so the result carries no data.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val scope = value as GraphicsLayerScope
                val animatedX = primary as Animatable<*, *>
                val animatedY = secondary as Animatable<*, *>
                // Animatable values are read as Number, so any numeric type works.
                scope.alpha = (animatedX.value as Number).toFloat()
                scope.translationY = (animatedY.value as Number).toFloat()
                Unit
            }

            1 -> {
                val sqLiteConnection = value as SQLiteConnection
                val entity = secondary as NonLoggedInProgress
                val upsertAdapter = (primary as NonLoggedInProgressDaoImpl).upsertAdapter
                try {
                    (upsertAdapter.insertAdapter as NonLoggedInProgressDaoImpl.InsertAdapter).insert(sqLiteConnection, entity)
                } catch (e: SQLException) {
                    // A SQLException without a message is rethrown unchanged.
                    val message = e.message ?: throw e
                    // Only a uniqueness conflict falls back to updating the existing row.
                    if (!message.contains("unique", true) && !message.contains("2067", false) && !message.contains("1555", false)) {
                        throw e
                    }
                    // Matches the row by series_id and rewrites prf_id; series_id is set to the
                    // same value it already has.
                    sqLiteConnection.prepare("UPDATE `NonLoggedInProgress` SET `series_id` = ?,`prf_id` = ? WHERE `series_id` = ?").use { statement ->
                        statement.bindText(1, entity.seriesId)
                        statement.bindText(2, entity.profileId)
                        statement.bindText(3, entity.seriesId)
                        statement.step()
                    }
                    // The changed-row count is read but not returned, and the branch still yields
                    // Unit.
                    sqLiteConnection.prepare("SELECT changes()").use { statement ->
                        statement.step()
                        statement.getLong(0)
                    }
                }
                Unit
            }

            else -> {
                (primary as MainScreenNavigate).invoke(
                    OverlayDeviceCodeNavigationModelTv(
                        DeviceCodeScreenData(
                            navigatingFrom = NavigatingToDeviceCodeLoginFrom.ConfirmNorwegianResidency,
                            defaultUiState = DeviceCodeUiState.Initial,
                            popUpToOnClose = (secondary as ConfirmEeaNavigationModelTv).popUpToOnClose,
                        ),
                    ),
                )
                Unit
            }
        }
}
