/*
 * Runs one of two captured actions, chosen by kind, and the fields change meaning with that kind.
 * Kind 0 plays the selected avatar's audio through a new MediaPlayer, sets the shared playing
 * state to true and hands the avatar to the selection callback. Any other kind launches a
 * coroutine in a captured scope that runs MyContentPageAutoExpandEffect with a captured SheetState
 * and the same playing state.
 */
package avatarpicker;

import android.media.MediaPlayer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import logging.Logger;

import androidx.compose.material3.SheetState;

import mycontent2.MyContentPageAutoExpandEffectKt;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class AvatarSoundAction implements Function0 {
    public final int kind;
    /**
     * Holds an AvatarUiModel for kind 0 and a CoroutineScope for any other kind.
     */
    public final Object avatarState;
    /**
     * Holds a Function1 taking the avatar for kind 0 and a SheetState for any other kind.
     */
    public final Object onSelected;
    public final MutableState playing;

    public AvatarSoundAction(Object avatarState, Object onSelected, MutableState playing, int kind) {
        this.kind = kind;
        this.avatarState = avatarState;
        this.onSelected = onSelected;
        this.playing = playing;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MutableState playing = this.playing;
        switch (kind) {
            case 0:
                AvatarUiModel avatarUiModel = (AvatarUiModel) this.avatarState;
                String audio = avatarUiModel.getAvatar().getAudio();
                // The player releases itself once playback completes.
                MediaPlayer mediaPlayer = null;
                try {
                    mediaPlayer = new MediaPlayer();
                    // An unprepared or failing source throws, and the catch releases the player and logs a warning.
                    mediaPlayer.setDataSource(audio);
                    // prepare() is the synchronous variant, so the source is loaded on the calling
                    // thread before start() is reached.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    // The listener is attached only after start(), so a failure before that point
                    // is released in the catch.
                    mediaPlayer.setOnCompletionListener(new ReleasePlayerListener(mediaPlayer));
                } catch (Exception unused) {
                    // The player is still null if the MediaPlayer constructor itself threw.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    Logger.Companion.warn("Could not play avatar sound");
                }
                // Reached whether or not playback succeeded, so a sound failure still marks the
                // state as playing and forwards the selection.
                playing.setValue(Boolean.TRUE);
                ((Function1) this.onSelected).invoke(avatarUiModel.getAvatar());
                return Unit.INSTANCE;
            default:
                // Launched with the default context and start.
                BuildersKt.launch((CoroutineScope) this.avatarState, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> MyContentPageAutoExpandEffectKt.MyContentPageAutoExpandEffect((SheetState) this.onSelected, playing, (kotlin.coroutines.Continuation) continuation));
                return Unit.INSTANCE;
        }
    }
}
