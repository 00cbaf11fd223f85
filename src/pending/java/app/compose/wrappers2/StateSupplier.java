package app.compose.wrappers2;

import app.favorites.FavoritesRepository;
import logoutprofile.LogoutProfileViewModel;
import kotlin.jvm.functions.Function0;

/**
 * Function0 wrapper for state derivation lambdas.
 *
 * <p>Kind 0: loads the favorites from a FavoritesRepository.
 * <p>Any other kind: returns whether the user of a LogoutProfileViewModel is logged out.
 */
public final class StateSupplier implements Function0 {

    public final Object source;
    public final int kind;

    public StateSupplier(int kind, Object source) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind decides how source is cast; kind 0 needs a FavoritesRepository, any other kind a
        // LogoutProfileViewModel.
        switch (kind) {
            case 0:
                return ((FavoritesRepository) source).loadFavorites();
            default:
                // Returns a boxed Boolean that is true when the user is not logged in.
                return !((LogoutProfileViewModel) source).loginRepository.isLoggedIn();
        }
    }

}
