/*
 * Captures every argument of DetailsHeaderKt.ContentHeader and replays that call when invoked with
 * a Composer. It is shaped as a (Composer, Int) function that returns Unit. The constructor only
 * stores values. invoke builds the changed mask from the stored flags and passes each field by
 * position, followed by the composer, the mask and a trailing 0.
 */
package app.series.tv;

import androidx.compose.runtime.Composer;
import app.episode.item.ContentTopMoodImage;
import app.episode.item.ContentTopUiModel;
import app.mycontent.favorites.FavoriteUiModel;
import app.player.ui.TrailerTransitionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import player.ExoPlayerState;

public final class ScreenContentBlock implements Function2 {
    public final ContentTopUiModel contentTop;
    public final androidx.compose.ui.focus.FocusRequester focusRequesterDown;
    public final androidx.compose.ui.focus.FocusRequester focusRequesterPlay;
    public final androidx.compose.ui.focus.FocusRequester focusRequesterFavorite;
    public final androidx.compose.ui.focus.FocusRequester focusRequesterShowTrailer;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean hasTrailer;
    public final FavoriteUiModel favoriteUiModel;
    public final Function1 onPlayClicked;
    public final Function0 onShowTextOverlay;
    public final TrailerTransitionState trailerState;
    public final ExoPlayerState playerState;
    public final boolean isPlaying;
    public final Function0 onFavoriteClicked;
    public final Function1 onImpression;
    /**
     * Compose changed mask captured at construction time. invoke uses this word, not the Integer
     * it is given, to build the mask it passes on.
     */
    public final int changedFlags;
    public final ContentTopMoodImage portraitImage;
    public final androidx.compose.ui.unit.Density density;

    /**
     * Constructor order is the order ContentHeader receives the values. Swapping two parameters of
     * the same type, such as the four FocusRequesters or the Function0/Function1 callbacks, would
     * still compile but would wire them wrongly.
     */
    public ScreenContentBlock(ContentTopUiModel contentTop, ContentTopMoodImage portraitImage, androidx.compose.ui.unit.Density density, androidx.compose.ui.focus.FocusRequester focusRequesterDown, androidx.compose.ui.focus.FocusRequester focusRequesterPlay, androidx.compose.ui.focus.FocusRequester focusRequesterFavorite, androidx.compose.ui.focus.FocusRequester focusRequesterShowTrailer, androidx.compose.ui.Modifier modifier, boolean hasTrailer, FavoriteUiModel favoriteUiModel, TrailerTransitionState trailerState, ExoPlayerState playerState, boolean isPlaying, Function0 onFavoriteClicked, Function1 onImpression, Function1 onPlayClicked, Function0 onShowTextOverlay, int changedFlags) {
        this.contentTop = contentTop;
        this.portraitImage = portraitImage;
        this.density = density;
        this.focusRequesterDown = focusRequesterDown;
        this.focusRequesterPlay = focusRequesterPlay;
        this.focusRequesterFavorite = focusRequesterFavorite;
        this.focusRequesterShowTrailer = focusRequesterShowTrailer;
        this.modifier = modifier;
        this.hasTrailer = hasTrailer;
        this.favoriteUiModel = favoriteUiModel;
        this.trailerState = trailerState;
        this.playerState = playerState;
        this.isPlaying = isPlaying;
        this.onFavoriteClicked = onFavoriteClicked;
        this.onImpression = onImpression;
        this.onPlayClicked = onPlayClicked;
        this.onShowTextOverlay = onShowTextOverlay;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Throws ClassCastException if the first argument is not a Composer. The Integer cast and
        // getClass call on the next line reject a non-Integer or null second argument in the same
        // way, and its value is never read.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 marks the call as forced in Compose's changed-mask encoding. For example,
        // stored flags 0x30 become 0x31 before updateChangedFlags adjusts them for the restarted
        // call.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Fields go in the order they are stored, and composer, the derived mask and a constant 0
        // for ContentHeader's second mask parameter are appended last.
        DetailsHeaderKt.ContentHeader(this.contentTop, this.portraitImage, this.density, this.focusRequesterDown, this.focusRequesterPlay, this.focusRequesterFavorite, this.focusRequesterShowTrailer, this.modifier, this.hasTrailer, this.favoriteUiModel, this.trailerState, this.playerState, this.isPlaying, this.onFavoriteClicked, this.onImpression, this.onPlayClicked, this.onShowTextOverlay, composer, changed, 0);
        // Always returns Unit, as the Function2 contract here requires a value even though the
        // work is the side effect of composing.
        return Unit.INSTANCE;
    }
}
