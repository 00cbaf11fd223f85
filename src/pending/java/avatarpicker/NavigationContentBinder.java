/*
 * Replays one of two screen composables with stored inputs: kind 0 shows the portable avatar
 * picker, and any other kind shows the QR login acceptance UI. Both use the composer passed in and
 * the stored flags, and both cast the integer argument and then ignore it.
 */
package avatarpicker;

import a0.h_2;

import app.qrcode.AcceptQrLoginKt;

import app.qrcode.AcceptQrLoginUiModel;

import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelPortable;

public final class NavigationContentBinder implements ia.p_2 {
    public final int kind;
    public final Object target;
    /**
     * Holds a one-argument callback for kind 0 and a no-argument callback for kind 1; it is cast
     * back to the right type where it is called.
     */
    public final T9.g_2 callback;
    public final ia.a_2 content;
    public final int flags;

    public NavigationContentBinder(AvatarNavigationModelPortable avatarNavigationModelPortable, ia.l_2 function1, ia.a_2 content, int i) {
        this.kind = 0;
        this.target = avatarNavigationModelPortable;
        this.callback = function1;
        this.content = content;
        this.flags = i;
    }

    /**
     * Takes content before callback, the opposite order from the kind 0 constructor, yet both
     * still fill the same fields.
     */
    public NavigationContentBinder(AcceptQrLoginUiModel acceptQrLoginUiModel, ia.a_2 content, ia.a_2 callback, int i) {
        this.kind = 1;
        this.target = acceptQrLoginUiModel;
        this.content = content;
        this.callback = callback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();
        // Both branches OR the flags with 1; for example, 2 becomes 3.
        switch (kind) {
            case 0:
                AvatarPickerScreenPortableKt.AvatarPickerScreenPortable((AvatarNavigationModelPortable) this.target, (ia.l_2) this.callback, this.content, composer, Hb.m_2.q(this.flags | 1));
                return T9.B_2.a;
            default:
                AcceptQrLoginKt.AcceptQrUi((AcceptQrLoginUiModel) this.target, this.content, (ia.a_2) this.callback, composer, Hb.m_2.q(this.flags | 1));
                return T9.B_2.a;
        }
    }
}
