/*
 * Stores every argument of SearchScreenKt.ResultGroup, including the original changed and default
 * bit masks, so the group can be composed again from a Function2 call. invoke rebuilds the mask
 * from changedFlags, casts the ComposableLambda content to a Function4, and passes defaultFlags
 * unchanged as the last argument.
 */
package app.feature.imagecaption;

import androidx.compose.runtime.Composer;
import ui.model.PageSpacing;

public final class SearchBarInvoker implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final boolean isCollection;
    public final int count;
    public final int maxCount;
    public final PageSpacing filter;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int changedFlags;
    public final int defaultFlags;

    public SearchBarInvoker(String text, boolean isCollection, int count, int maxCount, PageSpacing pageSpacing, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambda composableLambda, int changedFlags, int defaultFlags) {
        this.text = text;
        this.isCollection = isCollection;
        this.count = count;
        this.maxCount = maxCount;
        this.filter = pageSpacing;
        this.modifier = modifier;
        this.content = composableLambda;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        ((Integer) changed).getClass();
        // The lowest bit is set on the stored changedFlags before updateChangedFlags is called.
        // For example, stored flags of 6 become 7.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        androidx.compose.runtime.internal.ComposableLambda composableLambda = this.content;
        int defaultFlags = this.defaultFlags;
        // The cast to Function4 requires the stored ComposableLambda to implement that interface;
        // if it does not, ClassCastException is thrown.
        SearchScreenKt.ResultGroup(this.text, this.isCollection, this.count, this.maxCount, this.filter, this.modifier, (kotlin.jvm.functions.Function4) composableLambda, composer, $dirty, defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
