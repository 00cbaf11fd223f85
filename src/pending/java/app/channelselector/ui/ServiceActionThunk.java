/*
 * Dispatches on kind to one of seven actions, and each action casts target to a different type.
 * The actions are: loading EPG data on a ChannelSelectorViewModel, setting a MutableState to TRUE,
 * forwarding to a Function0, setting the player speed, resolving the first Descriptor in a List,
 * building an account authenticator, or reading an animation's x offset as a float.
 */
package app.channelselector.ui;

import java.util.List;

import no.renrolor.innlogging.library.infrastructure.AuthenticatorService;
import app.animation.EntryAnimation;
import app.player2.PlayerSettingsViewModel;
import base.Unit;
import channelselector.ChannelSelectorViewModel;
import functions.Function0;
import reflection.Descriptor;
import runtime.MutableState;

public final class ServiceActionThunk implements Function0 {
    public final int kind;
    public final Object target;

    public ServiceActionThunk(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((ChannelSelectorViewModel) this.target).loadEpgData();
                return Unit.INSTANCE;

            case 1:
                ((MutableState) this.target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 2:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;

            // The speed is always set to 1.5, whatever the current value is.
            case 3:
                ((PlayerSettingsViewModel) this.target).player.setSpeed(1.5F);
                return Unit.INSTANCE;

            case 4:
                // Only index 0 is read, so an empty list throws IndexOutOfBoundsException.
                return ((Descriptor) ((List) this.target).get(0)).resolve();

            case 5:
                return AuthenticatorService.buildAccountAuthenticator((AuthenticatorService) this.target);

            default:
                return ((Number) ((EntryAnimation) this.target).entryOffsetX.getValue()).floatValue();

        }
    }

}
