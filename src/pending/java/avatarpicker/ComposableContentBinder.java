/*
 * Captures the arguments of AvatarPickerContent.Content and replays that call with the composer it
 * is given; the integer argument is cast and then ignored.
 */
package avatarpicker;

import a0.h_2;

public final class ComposableContentBinder implements ia.p_2 {
    public final SelectedAvatar state;
    public final Cb.b_2 item;
    public final ia.l_2 onClick;
    public final ia.a_2 content;
    public final ia.a_2 modifier;
    public final float weight;
    public final int flags;

    public ComposableContentBinder(SelectedAvatar selectedAvatar, Cb.b_2 items, ia.l_2 function1, ia.a_2 content, ia.a_2 modifier, float f, int i) {
        this.state = selectedAvatar;
        this.item = items;
        this.onClick = function1;
        this.content = content;
        this.modifier = modifier;
        this.weight = f;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();
        float weight$foundation_layout_release = this.weight;
        // The stored flags are OR-ed with 1 before Hb.m_2.q; for example, stored flags 6 become 7.
        AvatarPickerContent.Content(this.state, this.item, this.onClick, this.content, this.modifier, weight$foundation_layout_release, composer, Hb.m_2.q(this.flags | 1));
        return T9.B_2.a;
    }
}
