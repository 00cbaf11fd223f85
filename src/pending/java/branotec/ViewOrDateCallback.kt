/*
 * Kind 0 builds a VideoSurfaceView from a Context, wiring its surface callback to the target
 * player. Any other kind treats the argument as a date, clears the target flag and asks the view
 * model to fetch that date.
 */
package branotec

import android.content.Context
import androidx.compose.runtime.MutableState
import java.time.LocalDate
import app.callbacks.LambdaDispatcher
import app.player2.VideoPlayer
import epg.ui.EpgPortableViewModel

public class ViewOrDateCallback(
    private val kind: Int,
    private val owner: Any,
    private val target: Any
) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> p1.run {
            VideoSurfaceView(context = p1 as Context).apply {
                videoSurfaceAvailableCallback = LambdaDispatcher(
                    5,
                    target as VideoPlayer
                )
                // Falls back to 1.0 when no clip or ratio is selected.
                setAspectRatio(
                    (owner as BranoTecViewModel).selectClips()?.aspectRatio?.ratio
                        ?: 1.0f
                )
            }
        }

        else -> p1.run {

            val localDate = p1 as LocalDate
            (target as MutableState<Boolean>).value = false
            (owner as EpgPortableViewModel).fetchDataForDate(localDate)
            // Returns Unit so this branch fits the Any result.
            Unit

        }
    }

}
