package avatarpicker;

import androidx.compose.runtime.Composer;

import app.qrcode.AcceptQrLoginKt;

import app.qrcode.AcceptQrLoginUiModel;

import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelPortable;

/**
 * The callback field holds a one-argument function for kind 0 and a no-argument function for kind
 * 1, and it is cast to match when invoked.
 */
public final class NavigationContentBinder implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;
    public final kotlin.Function callback;
    public final kotlin.jvm.functions.Function0 content;
    public final int flags;

    public NavigationContentBinder(AvatarNavigationModelPortable avatarNavigationModelPortable, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 content, int i) {
        this.kind = 0;
        this.target = avatarNavigationModelPortable;
        this.callback = function1;
        this.content = content;
        this.flags = i;
    }

    /**
     * content and callback appear here in the opposite order from the kind-0 constructor; swapping
     * them at a call site will not be caught until invocation.
     */
    public NavigationContentBinder(AcceptQrLoginUiModel acceptQrLoginUiModel, kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function0 callback, int i) {
        this.kind = 1;
        this.target = acceptQrLoginUiModel;
        this.content = content;
        this.callback = callback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer before any branch runs, so both kinds reject a
        // non-Integer argument.
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                AvatarPickerScreenPortableKt.AvatarPickerScreenPortable((AvatarNavigationModelPortable) this.target, (kotlin.jvm.functions.Function1) this.callback, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                AcceptQrLoginKt.AcceptQrUi((AcceptQrLoginUiModel) this.target, this.content, (kotlin.jvm.functions.Function0) this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
