/*
 * Stores every value of one PlayPauseButtonWithProgress call, from the modifier to the
 * onProgressAnimationFinished callback, plus the caller's flags. invoke calls
 * PlayPauseButtonWithProgress again with the same values and the composer it gets. The changed
 * mask comes from flags with bit 0 set, and the default mask is always the literal 0.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import ui.model.WatchProgress;
import static androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags;

/**
 * Holds every argument of one PlayPauseButtonWithProgress call so the call can be repeated
 * identically. boxSize, buttonSize and iconSize pass through unchecked; nothing here orders or
 * validates them.
 */
public final class SliderLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Passed through by reference; this class never reads or changes it.
     */
    public final WatchProgress watchProgress;
    public final float boxSize;
    public final float buttonSize;
    public final float iconSize;
    public final boolean isPlaying;
    /**
     * Handed to PlayPauseButtonWithProgress as is and never called here.
     */
    public final Function1 onProgressAnimationFinished;
    public final int flags;

    public SliderLambda(Modifier modifier, boolean enabled, Function0 onClick, WatchProgress watchProgress, float boxSize, float buttonSize, float iconSize, boolean isPlaying, Function1 onProgressAnimationFinished, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.watchProgress = watchProgress;
        this.boxSize = boxSize;
        this.buttonSize = buttonSize;
        this.iconSize = iconSize;
        this.isPlaying = isPlaying;
        this.onProgressAnimationFinished = onProgressAnimationFinished;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // A null or non-Integer second argument throws here, before anything is drawn.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // For example, captured flags of 8 reach updateChangedFlags as 9.
        int changedFlags = updateChangedFlags(flags | 1);
        boolean isPlaying = this.isPlaying;
        Function1 onProgressAnimationFinished = this.onProgressAnimationFinished;
        // The last argument is the default mask, given as 0 here rather than any captured value,
        // so each replay passes every parameter as stored.
        PlayPauseButtonWithProgressKt.PlayPauseButtonWithProgress(modifier, enabled, onClick, this.watchProgress, boxSize, buttonSize, iconSize, isPlaying, onProgressAnimationFinished, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
