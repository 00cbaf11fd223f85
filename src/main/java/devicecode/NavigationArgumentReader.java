/*
 * Reads the NavigateToLogin stored under the navigation-model key, or null when it is absent or of
 * another type.
 */
package devicecode;

import android.os.Build;
import android.os.Bundle;

import app.navigation.legacy.NavigateToLogin;

public final class NavigationArgumentReader {
    public static Object getNavigationModel(Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getParcelable("argument:navigationModel", NavigateToLogin.class);
        }
        // Below API 33 the untyped getParcelable is used and its type is checked by hand.
        Object value = bundle.getParcelable("argument:navigationModel");
        return value instanceof NavigateToLogin ? value : null;
    }
}
