/*
 * Replays one of two screen composables with the arguments captured at construction. Kind 0 comes
 * from the first constructor and renders PageScreenPortableKt.renderPage with a page model, a
 * front-page view model, navigation and route callbacks, a Navigator, a ProfileStore and a
 * SelrilixService. Kind 1 comes from the second and renders SearchScreenKt.SearchContent from a
 * SearchState, a query string, several callbacks and a Modifier. The fields are shared and loosely
 * typed, so each branch casts them back, and only the branch matching the constructor that set
 * kind may read them.
 */
package app.home.page;

import no.renrolor.tv.core.common.navigation.model.PageNavigationModel;

import app.pages.FrontPageViewModel;

import app.feature.imagecaption.SearchScreenKt;

import app.common.Navigator;

import androidx.compose.runtime.RecomposeScopeImplKt;

import search.model.SearchState;

import selrilix.SelrilixService;

import app.profile.data.ProfileStore;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenAction implements Function2 {
    public final int kind;
    public final Object model;
    public final Object target;
    public final Function0 onBack;
    public final Function1 onNavigate;
    public final Function callback;
    public final Object navigator;
    public final Object profileStore;
    public final Object selrilix;

    public ScreenAction(PageNavigationModel model, FrontPageViewModel target, Function1 onNavigate,
                        Function2 callback, Function0 onBack, Navigator navigator,
                        ProfileStore profileStore, SelrilixService selrilix, int changed) {
        // Kind 0 sends invoke to the page branch; the Function2 route callbacks sit in the general
        // callback field.
        this.kind = 0;
        this.model = model;
        this.target = target;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.callback = callback;
        this.navigator = navigator;
        this.profileStore = profileStore;
        this.selrilix = selrilix;
    }

    /**
     * Here target is the query string, navigator and profileStore are callbacks, and selrilix is
     * the Modifier.
     */
    public ScreenAction(SearchState model, String target, Function0 onBack, Function0 callback,
                        Function1 onNavigate, Function1 navigator, Function1 profileStore,
                        Modifier selrilix, int changed) {
        // Kind 1 sends invoke to the search branch; here onBack and callback are both Function0
        // values and onNavigate is a Function1.
        this.kind = 1;
        this.model = model;
        this.target = target;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.callback = callback;
        this.navigator = navigator;
        this.profileStore = profileStore;
        this.selrilix = selrilix;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // The flag input is a fixed constant, not a stored value, so the page call gets
                // the same flags on every replay.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(android.R.string.copy);
                Function2 routeCallbacks = (Function2) this.callback;
                FrontPageViewModel frontPageViewModel = (FrontPageViewModel) this.target;
                PageScreenPortableKt.renderPage((PageNavigationModel) this.model, frontPageViewModel, this.onNavigate, routeCallbacks, this.onBack, (Navigator) this.navigator, (ProfileStore) this.profileStore, (SelrilixService) this.selrilix, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default:
                {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // The search branch also feeds a fixed constant to updateChangedFlags instead of
                // anything captured at construction.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(12582913);
                SearchState searchState = (SearchState) this.model;
                // The argument order mirrors the second constructor: query, back, callback,
                // navigate, the two Function1 values held in navigator and profileStore, then the
                // Modifier.
                SearchScreenKt.SearchContent(searchState, (String) this.target, this.onBack, (Function0) this.callback, this.onNavigate, (Function1) this.navigator, (Function1) this.profileStore, (Modifier) this.selrilix, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
