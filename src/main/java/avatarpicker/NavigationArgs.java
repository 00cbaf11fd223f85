package avatarpicker;

import android.os.Bundle;

import app.navigation.legacy.NavigateToEdit;

import app.navigation.legacy.SearchNavigationModelLegacy;

// Uses the typed getParcelable overload, available from API 33.
public final class NavigationArgs {
    public static Object getNavigateToEdit(Bundle bundle) {
        return bundle.getParcelable("argument:navigationModel", NavigateToEdit.class);
    }

    /**
     * Both getters read the same key; which one is used decides the expected type, and a wrong
     * type yields null.
     */
    public static Object getSearchNavigationModel(Bundle bundle) {
        return bundle.getParcelable("argument:navigationModel", SearchNavigationModelLegacy.class);
    }
}
