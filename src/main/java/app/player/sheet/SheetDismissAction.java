/*
 * Zero-argument action that, when a playable item was captured, marks the player state inactive
 * and then asks onNavigate to open the player for that item's id and link as on-demand playback.
 * It returns Unit in every case.
 */
package app.player.sheet;

import epg.PlayerSeekTime;
import app.common.PlayableItem;
import app.navigation.legacy.PlaybackExtras;
import app.navigation.legacy.PlayerNavigationModelLegacy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import no.renrolor.tv.core.common.NavigationType;
import no.renrolor.tv.core.common.SimpleLinkDto;
import no.renrolor.tv.core.common.model.StreamType;
import player.ExoPlayerState;
import kotlin.Unit;

public final class SheetDismissAction implements Function0 {
    public final PlayableItem item;
    public final ExoPlayerState viewModel;
    public final Function1 onNavigate;

    public SheetDismissAction(PlayableItem item, ExoPlayerState viewModel, Function1 onNavigate) {
        this.item = item;
        this.viewModel = viewModel;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke() {
        PlayableItem playableItem = this.item;
        // With a null item the action is a no-op: neither the player state nor navigation is
        // touched.
        if (playableItem != null) {
            ExoPlayerState exoPlayerState = this.viewModel;
            // Cleared before navigating, so the current player is already marked inactive when the
            // new destination is requested.
            exoPlayerState.isActiveState().setValue(Boolean.FALSE);
            NavigationType navigationType = NavigationType.PLAYER;
            this.onNavigate.invoke(new PlayerNavigationModelLegacy(playableItem.getId(), navigationType, playableItem.getLink(), new PlaybackExtras(null, new PlayerSeekTime.NormalSeekTime(null), true, StreamType.ONDEMAND, true, false), null));
        }
        return Unit.INSTANCE;
    }
}
