/*
 * Renders either CardsSectionKt.cardWithFavorite or TileKt.Tile, depending on an integer kind. The
 * four payload fields are untyped and mean different things per branch. For kind 0, item is a
 * Poster and onAction, label and value are Function1 handlers. For any other kind, item is an
 * Image2, onAction and label are Strings and value is a LogoImage. A mismatch surfaces as a
 * ClassCastException only when invoked. Both branches set bit 0 of the captured changed value
 * before LazyKt.updateChangedFlags.
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.logo.LogoImage;
import app.player.controls.TileKt;
import app.section.PosterSection;
import app.util.Image2;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Anonymous Function2 composables that delegate to either CardsSectionKt or TileKt.
 *
 * <p>Kind 0: ACTIONS_CARD_WITH_FAVORITE -- delegates to cardWithFavorite
 * <p>Any other kind: delegates to TileKt.Tile
 */
public final class SwitchableFieldComposable implements Function2 {

    /**
     * Any kind other than this value takes the Tile branch.
     */
    private static final int ACTIONS_CARD_WITH_FAVORITE = 0;

    public final Object value;
    /**
     * Stored as a plain Modifier; the card branch casts it down to Modifier.a_2, while the Tile
     * branch uses it directly.
     */
    public final Modifier modifier;
    /**
     * Despite the name, this is a String in the Tile branch.
     */
    public final Object onAction;
    public final Object label;
    public final Object item;
    public final int changed;
    public final int kind;

    public SwitchableFieldComposable(
            Object item,
            Object onAction,
            Object label,
            Object value,
            Modifier modifier,
            int changed,
            int kind) {
        this.value = value;
        this.modifier = modifier;
        this.onAction = onAction;
        this.label = label;
        this.item = item;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // Both branches produce the same flags: a changed of 8 yields 9 as input.
        switch (kind) {
            case ACTIONS_CARD_WITH_FAVORITE:
                // This branch casts modifier to Modifier.a_2 and throws if a plain Modifier was
                // supplied.
                CardsSectionKt.cardWithFavorite(
                        (PosterSection.Poster) item,
                        (Function1) onAction,
                        (Function1) label,
                        (Function1) value,
                        (Modifier.a_2) modifier,
                        composer,
                        LazyKt.updateChangedFlags(changed | 1)
                );
                break;

            default:
                int updatedChanged1 = LazyKt.updateChangedFlags(changed | 1);
                TileKt.Tile(
                        (Image2) item,
                        (String) onAction,
                        (String) label,
                        (LogoImage) value,
                        modifier,
                        composer,
                        updatedChanged1
                );
                break;
        }

        return Unit.INSTANCE;
    }

}
