package app.compose.wrappers2;

import app.episode.item.EpisodeListItem;
import app.section.MultiHeroSection;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Function0 wrapper that passes a captured item to a callback.
 *
 * <p>Kind 0: the item is a Plug; Reference items are skipped, Value items are passed on.
 * <p>Kind 1: the episode item is always passed on.
 */
public final class KindedAction implements Function0 {

    public final int kind;
    public final Function1 callback;
    public final Object payload;

    public KindedAction(MultiHeroSection.Plug item, Function1 callback) {
        this.kind = 0;
        this.callback = callback;
        this.payload = item;
    }

    public KindedAction(Function1 callback, EpisodeListItem item) {
        this.kind = 1;
        this.callback = callback;
        this.payload = item;
    }

    @Override
    public Object invoke() {
        // Kind is set only by the constructors: 0 for a Plug payload, 1 for an EpisodeListItem.
        if (kind == 0) {
            // Skip when payload is the excluded type
            MultiHeroSection.Plug plug = (MultiHeroSection.Plug) payload;
            // Reference plugs are ignored and the callback is never called for them.
            if (plug instanceof MultiHeroSection.Plug.Reference) {
                return Unit.INSTANCE;
            }
            if (plug instanceof MultiHeroSection.Plug.Value) {
                callback.invoke(payload);
                return Unit.INSTANCE;
            }
            // Any Plug subtype other than Reference or Value fails loudly instead of being
            // dropped.
            throw new NoWhenBranchMatchedException();
        } else {
            // Always execute
            callback.invoke(payload);
            return Unit.INSTANCE;
        }
    }
}
