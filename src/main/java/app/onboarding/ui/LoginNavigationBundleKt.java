/*
 * Reads navigation arguments out of a Bundle with the typed getParcelable overload, which exists
 * only from API 33. Two getters read the same key as different classes, so callers must pick the
 * one matching what was stored.
 */
package app.onboarding.ui;

import android.os.Bundle;

import app.navigation.legacy.EpgChannelNavigation;
import app.navigation.legacy.UserProfilesNavigationModelLegacy;

import no.renrolor.innlogging.core.navigation.LoginNavigation;

public final class LoginNavigationBundleKt {
    public static Object getPageNavigationModel(Bundle bundle) {
        return bundle.getParcelable("argument:navigationModel", UserProfilesNavigationModelLegacy.class);
    }
    public static Object getNavigationModel(Bundle bundle) {
        return bundle.getParcelable("argument:navigationModel", EpgChannelNavigation.class);
    }

    public static Object getLoginWebViewModel(Bundle bundle) {
        return bundle.getParcelable("LOGIN_NAVIGATION_MODEL_KEY", LoginNavigation.WebViewFromDeepLink.class);
    }
}
