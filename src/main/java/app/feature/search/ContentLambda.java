/*
 * Captures the arguments of one SearchColumnItem call so that call can run again later as a
 * two-argument function. On invoke, the first argument is cast to Composer and the second is
 * unboxed and then ignored. SearchColumnItem is then called again with the stored item, click
 * action, modifier, content function and both flag words.
 */
package app.feature.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import search.model.TitledItem;

public final class ContentLambda implements Function2 {

    public final TitledItem uiModel;

    public final Function0 onClick;

    public final Modifier modifier;

    public final Function2 content;
    public final int flags;
    public final int extraFlags;

    public ContentLambda(TitledItem uiModel, Function0 onClick, Modifier modifier, Function2 content, int flags, int extraFlags) {
        this.uiModel = uiModel;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 1 is ORed into the stored flags before updateChangedFlags; for example, stored flags
        // 4 become updateChangedFlags(5). extraFlags is passed through unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function2 content = this.content;
        int extraFlags = this.extraFlags;
        SearchColumnItemKt.SearchColumnItem(this.uiModel, this.onClick, this.modifier, content, composer, flags, extraFlags);
        return Unit.INSTANCE;
    }
}
