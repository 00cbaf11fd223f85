/*
 * Redraws the playback controls container: invoke casts its first argument to Composer, ignores
 * the second, and calls ControlsLayoutKt.controlsContainer with the captured values, followed by
 * the Composer and adjusted flags.
 */
package app.player.controls;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

/**
 * Restart lambda for controlsContainer with interaction source, seekable flag, progress, five
 * composable slots and modifier.
 */
public final class SliderLambda implements Function2 {

    public final MutableInteractionSource interactionSource;
    public final boolean isSeekable;
    /**
     * Passed as a raw float with no range check here, so any bounds on progress are left to
     * controlsContainer.
     */
    public final float progress;
    /**
     * The five slots are stored as ComposableLambda and cast to Function2 only in invoke, so each
     * must also be a Function2 at run time or the cast throws.
     */
    public final androidx.compose.runtime.internal.ComposableLambda currentTime;
    public final androidx.compose.runtime.internal.ComposableLambda duration;
    public final androidx.compose.runtime.internal.ComposableLambda preview;
    public final androidx.compose.runtime.internal.ComposableLambda track;
    public final androidx.compose.runtime.internal.ComposableLambda liveIndicator;
    public final Modifier modifier;
    /**
     * invoke sends flags | 1 to updateChangedFlags, so 32 is sent as 33.
     */
    private final int flags;

    public SliderLambda(
            MutableInteractionSource interactionSource,
            boolean isSeekable,
            float progress,
            androidx.compose.runtime.internal.ComposableLambda currentTime,
            androidx.compose.runtime.internal.ComposableLambda duration,
            androidx.compose.runtime.internal.ComposableLambda preview,
            androidx.compose.runtime.internal.ComposableLambda track,
            androidx.compose.runtime.internal.ComposableLambda liveIndicator,
            Modifier modifier,
            int flags) {

        this.interactionSource = interactionSource;
        this.isSeekable = isSeekable;
        this.progress = progress;
        this.currentTime = currentTime;
        this.duration = duration;
        this.preview = preview;
        this.track = track;
        this.liveIndicator = liveIndicator;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The slots go in the order currentTime, duration, preview, track, liveIndicator; all
        // share one type, so a misordered call still compiles and puts content in the wrong slot.
        ControlsLayoutKt.controlsContainer(
                this.interactionSource,
                this.isSeekable,
                this.progress,
                (Function2) this.currentTime,
                (Function2) this.duration,
                (Function2) this.preview,
                (Function2) this.track,
                (Function2) this.liveIndicator,
                this.modifier,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
