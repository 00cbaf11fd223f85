/*
 * Invokes a navigation callback with one of two fixed payloads. Kind 0 sends a legacy player
 * navigation model for a fixed live channel with a channel metadata link. Any other kind sends the
 * FavoriteClicked UI event.
 */
package app.ui.actions;

import epg.PlayerSeekTime;
import app.navigation.legacy.PlaybackExtras;

import app.navigation.legacy.PlayerNavigationModelLegacy;

import app.film.ui.UiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.renrolor.tv.core.common.NavigationType;
import no.renrolor.tv.core.common.SimpleLinkDto;
import no.renrolor.tv.core.common.model.StreamType;

public final class ChannelNavigation implements Function0 {
    public final int kind;
    public final Function1 onNavigate;

    public ChannelNavigation(int kind, Function1 onNavigate) {
        this.kind = kind;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                // The metadata path is built from the same channel id as the model, so both must
                // change together.
                PlayerNavigationModelLegacy navigationModel = new PlayerNavigationModelLegacy("nrksuper", NavigationType.CHANNEL_PLAYER, new SimpleLinkDto(new StringBuilder("/playback/metadata/channel/").append(("nrksuper")).toString()), new PlaybackExtras((String) null, new PlayerSeekTime.NormalSeekTime(null), false, StreamType.LIVE, true, false), null);
                // The same Function1 field serves both kinds, so the callback given to an instance
                // must accept the payload its kind sends: a PlayerNavigationModelLegacy here, a
                // UiEvent below.
                this.onNavigate.invoke(navigationModel);
                return Unit.INSTANCE;
            }
            default:
                {
                // Every kind other than 0 ends here, so any unexpected kind value also reports a
                // favorite click.
                this.onNavigate.invoke(UiEvent.FavoriteClicked.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
