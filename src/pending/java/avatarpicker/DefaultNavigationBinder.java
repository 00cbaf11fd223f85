package avatarpicker;

import a0.h_2;

/**
 * Plays the title sound with the fixed changed-flags value.
 */
public final class DefaultNavigationBinder implements ia.p_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();
        AvatarPickerScreenTvKt.PlayTitleSound(Hb.m_2.q(1), composer);
        return T9.B_2.a;
    }
}
