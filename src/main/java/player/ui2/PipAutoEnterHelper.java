/*
 * Turns off automatic picture-in-picture entry on the given params builder and returns the builder
 * so calls can be chained.
 */
package player.ui2;

import android.app.PictureInPictureParams;

public final class PipAutoEnterHelper {
    public static PictureInPictureParams.Builder disableAutoEnter(PictureInPictureParams.Builder builder) {
        return builder.setAutoEnterEnabled(false);
    }
}
