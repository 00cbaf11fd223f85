package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.ui.text.TextStyle;
import app.util2.AgeRating;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one AgeLimitContent call, which also takes the TextStyle spec.
 */
public final class TimedContentLambda implements Function2 {
    public final AgeRating config;
    public final Function1 content;
    public final Modifier modifier;
    public final Function1 trailing;
    public final TextStyle spec;
    public final int flags;

    public TimedContentLambda(AgeRating config, Function1 content, Modifier modifier, Function1 trailing, TextStyle spec, int flags) {
        this.config = config;
        this.content = content;
        this.modifier = modifier;
        this.trailing = trailing;
        this.spec = spec;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on in flags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        TextStyle spec = this.spec;
        AgeLimitKt.AgeLimitContent(config, content, modifier, trailing, spec, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
