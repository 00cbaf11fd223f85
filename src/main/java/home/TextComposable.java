/*
 * Re-runs TabBarKt.TabBarItem with the arguments captured at construction when invoked with a
 * Composer as its first argument, ignoring the second argument and returning Unit.
 */
package home;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextComposable
implements Function2 {
    public final kotlin.jvm.functions.Function3 $content;
    public final Function0 $onClick;
    public final boolean $selected;
    public final int $count;
    public final String $testTag;
    public final String $text;
    public final String $label;

    public TextComposable(String text, String label, kotlin.jvm.functions.Function3 content, boolean selected, int count, String testTag, Function0 onClick, int changed) {
        this.$text = text;
        this.$label = label;
        this.$content = content;
        this.$selected = selected;
        this.$count = count;
        this.$testTag = testTag;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        // Flags come from the constant 385 rather than from captured state, so every restart
        // passes the same value to updateChangedFlags however the lambda was built.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
        kotlin.jvm.functions.Function3 content = this.$content;
        String testTag = this.$testTag;
        Function0 onClick = this.$onClick;
        String label = this.$label;
        int count = this.$count;
        boolean selected = this.$selected;
        // text goes first and label second, matching the constructor; both are Strings, so
        // swapping them would compile but show the wrong strings.
        TabBarKt.TabBarItem(this.$text, label, content, selected, count, testTag, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
