/*
 * Keeps every argument of SectionsScreenKtKt.SectionContent so Compose can call it again with a
 * new Composer. invoke rebuilds the changed flags and forwards the section, its index, the login
 * flag, the item, impression, favourites and login-teaser callbacks and the modifier, in the
 * constructor's order.
 */
package app.keyhole;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

/**
 * Captured arguments for recomposing SectionContent; the fields are named after SectionContent's
 * parameters.
 */
public final /* synthetic */ class ListRenderer implements Function2 {
    public final /* synthetic */ int index;
    public final /* synthetic */ Function0 onLoginTeaserClick;
    /**
     * Changed flags from the first call; invoke ORs in bit 0 on every replay before passing them
     * on.
     */
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ boolean isLoggedIn;
    public final /* synthetic */ androidx.compose.ui.Modifier modifier;
    public final /* synthetic */ Function0 retryFavorites;
    public final /* synthetic */ Function1 loadMoreFavorites;
    public final /* synthetic */ Function1 onImpression;
    public final /* synthetic */ Function1 onItemClick;
    public final /* synthetic */ Function1 onLongClickFavorites;
    public final /* synthetic */ app.section.LayoutSection section;

    /**
     * The parameter order here matches SectionContent's, and invoke passes the fields back in that
     * same order, so adding a parameter means changing both places.
     */
    public /* synthetic */ ListRenderer(app.section.LayoutSection section, int index, boolean isLoggedIn, Function1 onItemClick, Function1 onImpression, Function1 loadMoreFavorites, Function0 retryFavorites, Function1 onLongClickFavorites, Function0 onLoginTeaserClick, androidx.compose.ui.Modifier modifiers, int changedParam) {
        this.section = section;
        this.index = index;
        this.isLoggedIn = isLoggedIn;
        this.onItemClick = onItemClick;
        this.onImpression = onImpression;
        this.loadMoreFavorites = loadMoreFavorites;
        this.retryFavorites = retryFavorites;
        this.onLongClickFavorites = onLongClickFavorites;
        this.onLoginTeaserClick = onLoginTeaserClick;
        this.modifier = modifiers;
        this.changedFlags = changedParam;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 makes SectionContent run rather than skip when it is replayed.
        int changed = RecomposeScopeImplKt.updateChangedFlags(
                this.changedFlags | 1);
        app.section.LayoutSection section = this.section;
        Function0 onLoginTeaserClick = this.onLoginTeaserClick;
        androidx.compose.ui.Modifier modifiers = this.modifier;
        // The Composer and the rebuilt flags always come last, after all the captured arguments.
        SectionsScreenKtKt.SectionContent(section, this.index, this.isLoggedIn, this.onItemClick, this.onImpression, this.loadMoreFavorites, this.retryFavorites, this.onLongClickFavorites, onLoginTeaserClick, modifiers, composer, changed);
        return Unit.INSTANCE;
    }
}
