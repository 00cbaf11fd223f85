package devicecode;

import android.os.Bundle;

import app.navigation.legacy.NavigateToLogin;

public final class NavigationArgumentReader {
    public static Object getNavigationModel(Bundle bundle) {
        // Reads the parcelable under "argument:navigationModel" as NavigateToLogin; the typed
        // getParcelable overload needs API 33.
        return bundle.getParcelable("argument:navigationModel", NavigateToLogin.class);
    }
}
