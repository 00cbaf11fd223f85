package app.compose.wrappers2;

import android.content.Context;
import app.favorites.FavoritesRepository;
import app.section.PosterSection;
import app.util.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Anonymous Function0 that launches a coroutine to toggle favorites.
 *
 * <p>Executes immediately: invokes onAction callback, then launches a coroutine
 * on the given scope that runs {@code FavoriteEffect(enabled, store, context, null)}.
 */
public final class LaunchAction implements Function0 {

    public final Function1 onAction;
    public final PosterSection.Poster.PosterAction item;
    public final CoroutineScope scope;
    public final boolean enabled;
    public final FavoritesRepository store;
    public final Context context;

    public LaunchAction(
            Function1 onAction,
            PosterSection.Poster.PosterAction item,
            CoroutineScope scope,
            boolean enabled,
            FavoritesRepository store,
            Context context) {
        this.onAction = onAction;
        this.item = item;
        this.scope = scope;
        this.enabled = enabled;
        this.store = store;
        this.context = context;
    }

    /**
     * The callback runs synchronously before the coroutine starts, so it never observes the
     * favorites change.
     */
    @Override
    public Object invoke() {
        // Immediately invoke the onAction callback
        onAction.invoke(item);

        // Launch coroutine: FavoriteEffect(enabled, store, context, null)
        BuildersKt.launch(scope, null, null,
            new FavoriteEffect(enabled, store, context, null),
            3
        );

        return Unit.INSTANCE;
    }

}
