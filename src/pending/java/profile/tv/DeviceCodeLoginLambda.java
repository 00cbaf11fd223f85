/*
 * Packages either the device-code login content or a favorite button as a function of a Composer
 * and an Integer. Both branches pass the captured source cast per variant, the one-argument
 * callback, the composer, and the captured flags with the low bit set.
 */
package profile.tv;

import a0.Composer;
import app.section.SectionItem;
import app.compose.wrappers2.CardsSectionKt;
import Hb.m_2;
import ia.Function1;
import ia.Function2;
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom;
import T9.Unit;

public final class DeviceCodeLoginLambda implements Function2 {
    public final int variant;
    public final Object source;
    public final Function1 callback;
    public final int flags;

    /**
     * Mind the order: the third argument becomes flags and the fourth becomes the variant.
     */
    public DeviceCodeLoginLambda(Object obj, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.source = obj;
        this.callback = function1;
        this.flags = i;
    }

    @Override // ia.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.variant) {
            case 0:
                // getClass here and intValue in the other branch both throw on a null Integer;
                // neither result is used.
                num.getClass();
                // Setting the low bit keeps the captured bits, e.g. flags 4 becomes 5.
                int changed = m_2.q(this.flags | 1);
                DeviceCodeLoginScreen.DeviceCodeLoginContent((NavigatingToDeviceCodeLoginFrom) this.source, this.callback, composer, changed);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int changed2 = m_2.q(this.flags | 1);
                CardsSectionKt.FavoriteButton((SectionItem.Card.Favorite) this.source, this.callback, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
