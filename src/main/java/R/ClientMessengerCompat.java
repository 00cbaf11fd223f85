package R;

import android.content.Intent;
import android.os.Messenger;
import android.os.Parcelable;

public final class ClientMessengerCompat {
    public static Object getClientMessenger(Intent intent) {
        Parcelable parcelableExtra;
        // Returns null when the extra is missing or is not a Messenger.
        parcelableExtra = intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
        return parcelableExtra;
    }
}
