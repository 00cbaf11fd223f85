package player.ui2

import android.app.Activity
import android.app.PictureInPictureParams
import androidx.compose.runtime.DisposableEffectResult
import app.common.SystemUiHelper

/**
 * The disposal of [PictureInPictureEffect]: auto-enter is switched off again, so a player that
 * has left the screen does not shrink into a picture-in-picture window.
 */
internal class PictureInPictureEnterHandler(private val activity: Activity) : DisposableEffectResult {
    override fun dispose() {
        SystemUiHelper.setPictureInPictureParams(
            activity,
            PictureInPictureParams.Builder().setAutoEnterEnabled(false).build()
        )
    }
}
