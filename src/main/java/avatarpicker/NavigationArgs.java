/*
 * Reads the navigation model stored under the key argument:navigationModel in a Bundle, and
 * returns it only when it has the requested class, or null otherwise.
 */
package avatarpicker;

import android.os.Build;
import android.os.Bundle;

import app.navigation.legacy.NavigateToEdit;

import app.navigation.legacy.SearchNavigationModelLegacy;

// Uses the typed getParcelable overload from API 33, and the untyped one with a type check below it.
public final class NavigationArgs {
    public static Object getNavigateToEdit(Bundle bundle) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Object value = bundle.getParcelable("argument:navigationModel");
            // A value of another class yields null here, so callers never get a model of the wrong
            // type from this branch.
            return value instanceof NavigateToEdit ? value : null;
        }
        return bundle.getParcelable("argument:navigationModel", NavigateToEdit.class);
    }

    /**
     * Uses the same key as getNavigateToEdit, so one Bundle can carry at most one of the two
     * models.
     */
    public static Object getSearchNavigationModel(Bundle bundle) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Object value = bundle.getParcelable("argument:navigationModel");
            return value instanceof SearchNavigationModelLegacy ? value : null;
        }
        return bundle.getParcelable("argument:navigationModel", SearchNavigationModelLegacy.class);
    }
}
