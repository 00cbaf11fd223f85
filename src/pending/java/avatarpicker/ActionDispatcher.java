/*
 * Dispatches one of five actions by kind, each pairing a target handler with a source value. It
 * can save a profile's avatar, or run a callback and then flip a boolean held in the source. It
 * can also pass a plug, a controller's media id or a menu action to a one-argument target. Every
 * kind returns T9.B_2.a.
 */
package avatarpicker;

import a0.k0_2;

import app.plug.SimplePlug;

import app.chromecast.controller.ChromecastControllerUiModel;

import menu.MenuItemUiModel;

import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelPortable;

public final class ActionDispatcher implements ia.a_2 {
    public final int kind;
    public final Object source;
    public final Object target;

    public ActionDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        // The first argument becomes target and the second becomes source, the reverse of their
        // declaration order, so call sites must pass the handler first.
        this.target = obj;
        this.source = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = ((AvatarNavigationModelPortable) this.source).profileId;
                ((AvatarPickerViewModel) this.target).saveSelectedAvatar(str);
                return T9.B_2.a;
            case 1:
                ((ia.a_2) this.target).invoke();
                ((k0_2) this.source).setValue(Boolean.valueOf(!((Boolean) ((k0_2) this.source).getValue()).booleanValue()));
                return T9.B_2.a;
            case 2:
                ((ia.l_2) this.target).invoke((SimplePlug) this.source);
                return T9.B_2.a;
            case 3:
                String str2 = ((ChromecastControllerUiModel) this.source).mediaId;
                ((ia.l_2) this.target).invoke(str2);
                return T9.B_2.a;
            default:
                MenuItemUiModel.Action action = ((MenuItemUiModel) this.source).action;
                ((ia.l_2) this.target).invoke(action);
                return T9.B_2.a;
        }
    }
}
