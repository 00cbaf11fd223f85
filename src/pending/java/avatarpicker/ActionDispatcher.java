package avatarpicker;

import androidx.compose.runtime.MutableState;

import app.plug.SimplePlug;

import app.chromecast.controller.ChromecastControllerUiModel;

import menu.MenuItemUiModel;

import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelPortable;

/**
 * The constructor stores its first object as target and its second as source, so argument order is
 * the reverse of field order.
 */
public final class ActionDispatcher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object source;
    public final Object target;

    public ActionDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.source = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = ((AvatarNavigationModelPortable) this.source).getProfileId();
                ((AvatarPickerViewModel) this.target).saveSelectedAvatar(str);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                ((MutableState) this.source).setValue(Boolean.valueOf(!((Boolean) ((MutableState) this.source).getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            case 2:
                ((kotlin.jvm.functions.Function1) this.target).invoke((SimplePlug) this.source);
                return kotlin.Unit.INSTANCE;
            case 3:
                String str2 = ((ChromecastControllerUiModel) this.source).getMediaId();
                ((kotlin.jvm.functions.Function1) this.target).invoke(str2);
                return kotlin.Unit.INSTANCE;
            default:
                MenuItemUiModel.Action action = ((MenuItemUiModel) this.source).action;
                ((kotlin.jvm.functions.Function1) this.target).invoke(action);
                return kotlin.Unit.INSTANCE;
        }
    }
}
