/*
 * Composable lambda that, by kind, renders an avatar key transition, a settings section title row
 * or an animated background for the captured target. The Composer cast and the Integer check run
 * before the switch, so every kind needs them. Each branch passes flags built from the constant 1.
 */
package avatarpicker;

import app.login.background.AnimatedBackgroundKt;

import base.Unit;

import functions.Function2;

import no.renrolor.tv.core.common.navigation.model.AvatarKeyTransitionInfo;

import runtime.Composer;

import settings.SettingsItem;
import app.listpref.SettingsScreen;

import shared.ComposeFlags;

import app.login4.BackgroundKind;

public final class NavigationDispatcher implements Function2 {
    public final int kind;
    public final Object target;

    /**
     * The first int is ignored and the second becomes the kind; any value other than 0 or 1
     * selects the background.
     */
    public NavigationDispatcher(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int i = this.kind;
        Composer composer2 = (Composer) composer;
        ((Integer) obj).getClass();
        switch (i) {
            case 0:
                AvatarKeyTransitionKt.AvatarKeyTransition((AvatarKeyTransitionInfo) this.target, composer2, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                SettingsScreen.SectionTitleRow((SettingsItem.SectionTitle) this.target, composer2, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                AnimatedBackgroundKt.AnimatedBackground((BackgroundKind) this.target, composer2, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
