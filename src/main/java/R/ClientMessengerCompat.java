/*
 * Reads the "ClientCallbackMessenger" extra from an Intent as a Messenger, but returns it typed as
 * Object.
 */
package R;

import android.content.Intent;
import android.os.Messenger;

public final class ClientMessengerCompat {
    public static Object getClientMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
}
