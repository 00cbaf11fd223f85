package home;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for TabBarKt.TabItem. The constructor's changed value is dropped.
 */
public final class TextComposable
implements Function2 {
    public final kotlin.jvm.functions.Function3 $style;
    public final Function0 $onClick;
    public final boolean $interactive;
    public final int $selected;
    public final String $highlight;
    public final String $text;
    public final String $label;

    public TextComposable(String text, String label, kotlin.jvm.functions.Function3 style, boolean interactive, int selected, String highlight, Function0 onClick, int changed) {
        this.$text = text;
        this.$label = label;
        this.$style = style;
        this.$interactive = interactive;
        this.$selected = selected;
        this.$highlight = highlight;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        // A fixed 385 is always passed as the flags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
        kotlin.jvm.functions.Function3 style = this.$style;
        String highlight = this.$highlight;
        Function0 onClick = this.$onClick;
        String label = this.$label;
        int selected = this.$selected;
        boolean interactive = this.$interactive;
        // Text comes before label in the call, the same as in the constructor. Both are Strings,
        // so swapping them would still compile.
        TabBarKt.TabBarItem(this.$text, label, style, interactive, selected, highlight, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
