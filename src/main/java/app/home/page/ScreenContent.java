/*
 * Carries everything one section row needs and renders it through PageSectionsKt.sectionItem when
 * invoked with a Composer: the ContentSection, its index, the shared LazyListState, a promo
 * position, a compact flag and eleven click, hint and dismiss callbacks. No value is transformed
 * on the way; invoke forwards each field in constructor order. Adding or reordering a parameter
 * therefore means changing the constructor, the fields and the sectionItem call together.
 */
package app.home.page;

import app.section.ContentSection;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final ContentSection state;
    /**
     * Position of this section within the page list, forwarded unchanged to sectionItem.
     */
    public final int index;
    public final LazyListState listState;
    public final PromoPosition position;
    public final Function1 onPlugClick;
    public final Function1 onPageOpen;
    public final Function0 onDismiss;
    public final Function0 onHintVisibleChange;
    public final Function0 onHintClosed;
    public final Function1 onHintAction;
    public final boolean compact;
    public final Function1 onTitleClick;
    public final Function0 onSubtitleClick;
    public final Function1 onLeadingClick;
    public final Function1 onTrailingClick;
    public final Function0 onFooterClick;
    public final int changed;

    public ScreenContent(ContentSection contentSection, int index, LazyListState lazyListState, PromoPosition promoPosition, Function1 onPlugClick, Function1 onPageOpen, Function0 onDismiss, Function0 onHintVisibleChange, Function0 onHintClosed, Function1 onHintAction, boolean compact, Function1 onTitleClick, Function0 onSubtitleClick, Function1 onLeadingClick, Function1 onTrailingClick, Function0 onFooterClick, int changed) {
        this.state = contentSection;
        this.index = index;
        this.listState = lazyListState;
        this.position = promoPosition;
        this.onPlugClick = onPlugClick;
        this.onPageOpen = onPageOpen;
        this.onDismiss = onDismiss;
        this.onHintVisibleChange = onHintVisibleChange;
        this.onHintClosed = onHintClosed;
        this.onHintAction = onHintAction;
        this.compact = compact;
        this.onTitleClick = onTitleClick;
        this.onSubtitleClick = onSubtitleClick;
        this.onLeadingClick = onLeadingClick;
        this.onTrailingClick = onTrailingClick;
        this.onFooterClick = onFooterClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // The lowest bit of the saved flags is forced on before updateChangedFlags recomputes
        // them; the Integer argument is only type-checked by its cast.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The trailing 0 is a fixed argument, so it does not vary between instances.
        PageSectionsKt.sectionItem(state, index, listState, position, onPlugClick, onPageOpen, onDismiss, onHintVisibleChange, onHintClosed, onHintAction, compact, onTitleClick, onSubtitleClick, onLeadingClick, onTrailingClick, onFooterClick, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
