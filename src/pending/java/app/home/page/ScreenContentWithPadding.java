/*
 * Packs the presenter list, nine callbacks, an enabled flag, padding, a modifier and a list state,
 * and replays PageSectionsKt.pageContent with them when invoked with a Composer. Two flag values
 * reach that call: one derived from the constant 1 and one from the stored changed value, both
 * passed through RecomposeFlags.updateChangedFlags. Fields are forwarded in constructor order
 * without change.
 */
package app.home.page;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.runtime.RecomposeFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class ScreenContentWithPadding implements Function2 {
    public final ImmutableList presenterBinding;
    public final Function1 onSearch;
    public final Function0 onBack;
    public final Function1 onPlay;
    public final Function1 onSectionClick;
    public final Function1 onPageLoaded;
    public final Function0 onRetry;
    public final Function1 onPosterClick;
    public final Function1 onFavorite;
    public final Function0 onPageClick;
    public final boolean enabled;
    public final PaddingValues padding;
    public final Modifier modifier;
    public final LazyListState listState;
    public final int changed;

    public ScreenContentWithPadding(ImmutableList presenterBinding, Function1 onSearch, Function0 onBack, Function1 onPlay,
                                    Function1 onSectionClick, Function1 onPageLoaded, Function0 onRetry,
                                    Function1 onPosterClick, Function1 onFavorite, Function0 onPageClick,
                                    boolean enabled, PaddingValues padding, Modifier modifier,
                                    LazyListState lazyListState, int flags, int changed) {
        this.presenterBinding = presenterBinding;
        this.onSearch = onSearch;
        this.onBack = onBack;
        this.onPlay = onPlay;
        this.onSectionClick = onSectionClick;
        this.onPageLoaded = onPageLoaded;
        this.onRetry = onRetry;
        this.onPosterClick = onPosterClick;
        this.onFavorite = onFavorite;
        this.onPageClick = onPageClick;
        this.enabled = enabled;
        this.padding = padding;
        this.modifier = modifier;
        this.listState = lazyListState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        int flags = RecomposeFlags.updateChangedFlags(1);
        // Unlike ScreenContent, the stored changed value is used as given, without its lowest bit
        // forced on.
        int changedFlags = RecomposeFlags.updateChangedFlags(changed);
        // The argument order follows the fields, so a new parameter needs matching edits to the
        // constructor, the fields and this call.
        PageSectionsKt.pageContent(presenterBinding, onSearch, onBack, onPlay, onSectionClick,
                onPageLoaded, onRetry, onPosterClick, onFavorite, onPageClick, enabled, padding, modifier,
                listState, composer, flags, changedFlags);
        return Unit.INSTANCE;
    }
}
