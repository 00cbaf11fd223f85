/*
 * Captures the arguments of one of two composable calls and replays them when invoked with a
 * Composer. Kind 0, set by the first constructor, renders TipBubbleKt.TipBubble from a message, a
 * promo position, a dismiss callback and a modifier. Kind 1, set by the second, renders
 * SettingsScreenKt.SettingsScreenContent from an option list and three callbacks. The loosely
 * typed fields are shared by both variants, so their meaning depends on kind and each branch casts
 * them back.
 */
package app.home.page;

import java.util.List;

import app.listpref.SettingsScreenKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    public final int kind;
    public final Object content;
    public final Object config;
    public final Function0 callback;
    public final Object extra;
    public final int changed;

    public ContentWrapper(String message, PromoPosition position, Function0 onDismiss, Modifier modifier, int flags) {
        kind = 0;
        content = message;
        config = position;
        callback = onDismiss;
        extra = modifier;
        changed = flags;
    }

    /**
     * onBack goes into extra and onPrev into callback; the kind-1 branch reads them back in that
     * same arrangement.
     */
    public ContentWrapper(List options, Function1 onSelect, Function1 onBack, Function0 onPrev, int flags) {
        kind = 1;
        content = options;
        config = onSelect;
        callback = onPrev;
        extra = onBack;
        changed = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // The saved flags get their lowest bit set before updateChangedFlags recomputes
                // them; the Integer argument is only checked by its cast.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TipBubbleKt.TipBubble((String) content, (PromoPosition) config, callback, (Modifier) extra, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default:
                {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SettingsScreenKt.SettingsScreenContent((List) content, (Function1) config, (Function1) extra, callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
