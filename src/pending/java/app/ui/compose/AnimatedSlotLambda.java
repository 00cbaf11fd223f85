package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.util2.AgeRating;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Like AnimatedContentLambda but for AgeLimitWithDefaults, with a Modifier.Companion and no index.
 */
public final class AnimatedSlotLambda implements Function2 {
    public final AgeRating config;
    public final Function1 content;
    public final Modifier.Companion modifier;
    public final Function1 trailing;
    public final int flags;

    public AnimatedSlotLambda(AgeRating config, Function1 content, Modifier.Companion modifier, Function1 trailing, int flags) {
        this.config = config;
        this.content = content;
        this.modifier = modifier;
        this.trailing = trailing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on in flags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Modifier.Companion modifier = this.modifier;
        Function1 trailing = this.trailing;
        AgeLimitKt.AgeLimitWithDefaults(config, content, modifier, trailing, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
