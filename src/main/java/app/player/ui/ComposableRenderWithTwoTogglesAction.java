/*
 * Captures all seven inputs of SeriesMoodImageAndTrailerKt.showMoodImageAndTrailer and calls it
 * again with them on each invoke, taking the Composer from the first argument. The constructor's
 * parameter order matches the call's order exactly, so the fields map one to one.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import app.episode.item.ContentTopMoodImage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import player.ExoPlayerState;

public final class ComposableRenderWithTwoTogglesAction implements Function2 {

    public final int flags;

    public final ContentTopMoodImage moodImage;

    public final TrailerTransitionState state;

    public final androidx.compose.ui.focus.FocusRequester first;

    public final androidx.compose.ui.focus.FocusRequester second;

    public final ExoPlayerState player;

    public final boolean isPlaying;

    public final boolean autoPlay;

    public ComposableRenderWithTwoTogglesAction(ContentTopMoodImage moodImage, TrailerTransitionState state, androidx.compose.ui.focus.FocusRequester first, androidx.compose.ui.focus.FocusRequester second, ExoPlayerState player, boolean isPlaying, boolean autoPlay, int flags) {
        this.moodImage = moodImage;
        this.state = state;
        this.first = first;
        this.second = second;
        this.player = player;
        this.isPlaying = isPlaying;
        this.autoPlay = autoPlay;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casting p1 to Composer throws ClassCastException if the caller passes anything else.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The Integer p2 does not reach the call, and flags | 1 sets the lowest bit, so flags 2 is
        // sent as 3.
        SeriesMoodImageAndTrailerKt.showMoodImageAndTrailer(this.moodImage, this.state, this.first, this.second, this.player, this.isPlaying, this.autoPlay, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
