/*
 * A DisposableEffect body that sets the activity's picture-in-picture params, with auto-enter on
 * or off per autoEnter, and returns a PictureInPictureEnterHandler for the activity as the
 * effect's result.
 */
package player.ui2

import android.app.Activity
import android.app.PictureInPictureParams
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.common.SystemUiHelper

internal class PictureInPictureEffect(
    private val activity: Activity,
    private val autoEnter: Boolean
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        SystemUiHelper.setPictureInPictureParams(activity,
            PictureInPictureParams.Builder()
                .setAutoEnterEnabled(autoEnter).build()
        )
        return PictureInPictureEnterHandler(activity)
    }
}
