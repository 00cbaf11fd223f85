/*
 * Calls either PromoSectionKt.PromoButtons or ClickableCardsKt.ThemedContainer again as a
 * Function2 of Composer and changed-flags Integer. Each constructor fixes $switching. The
 * constructor taking four ComposableLambdas sets 0, which selects PromoButtons. The one taking an
 * alignment, an arrangement and an interaction source sets 1, which selects ThemedContainer. The
 * generic Object fields hold different types depending on the constructor, and invoke casts them
 * back to match.
 */
package app.compose.wrappers2;

import app.compose3.ClickableCardsKt;
import runtime.Composer;

public final class MultiComposableInvoker implements functions.Function2 {
    public final int $switching;
    public final androidx.compose.ui.Modifier modifier;
    public final Object state;
    public final Object content;
    public final Object secondaryContent;
    public final composables.ComposableLambda primaryContent;

    public MultiComposableInvoker(androidx.compose.ui.Modifier modifier, alignment.AlignmentVertical.CenterVertical centerVertical, arrangement.Arrangement.Horizontal horizontal, interaction.InteractionSource secondaryContent, composables.ComposableLambda primaryContent, int i) {
        // Selector 1 reaches the default branch of invoke. Here state, content and
        // secondaryContent hold the alignment, the arrangement and the interaction source.
        this.$switching = 1;
        this.modifier = modifier;
        this.state = centerVertical;
        this.content = horizontal;
        this.secondaryContent = secondaryContent;
        this.primaryContent = primaryContent;
    }

    public MultiComposableInvoker(composables.ComposableLambda $iconPage, composables.ComposableLambda $favoriteIconPage, composables.ComposableLambda $textPage, composables.ComposableLambda $heroContent, androidx.compose.ui.Modifier modifier, int i) {
        // The four lambdas are spread across primaryContent, state, content and secondaryContent,
        // in the order PromoButtons takes them.
        this.$switching = 0;
        this.primaryContent = $iconPage;
        this.state = $favoriteIconPage;
        this.content = $textPage;
        this.secondaryContent = $heroContent;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.$switching) {
            case 0:
                Composer it = (Composer) obj;
                ((Integer) changed).getClass();
                // Each branch passes its own fixed mask through updateChangedFlags; the incoming
                // Integer is only type-checked.
                int $dirty = coroutines.LazyKt.updateChangedFlags(3511);
                PromoSectionKt.PromoButtons(this.primaryContent, (composables.ComposableLambda) this.state, (composables.ComposableLambda) this.content, (composables.ComposableLambda) this.secondaryContent, this.modifier, (Composer) it, $dirty);
                return unit.Unit.INSTANCE;
            default:
                Composer it2 = (Composer) obj;
                ((Integer) changed).getClass();
                $dirty = coroutines.LazyKt.updateChangedFlags(24583);
                ClickableCardsKt.ThemedContainer(this.modifier, (alignment.AlignmentVertical.CenterVertical) this.state, (arrangement.Arrangement.Horizontal) this.content, (interaction.InteractionSource) this.secondaryContent, this.primaryContent, (Composer) it2, $dirty);
                return unit.Unit.INSTANCE;
        }
    }
}
