/*
 * Holds every argument of one PageContent call. When invoked with a Composer, it forwards them in
 * the same order with a recomputed changed mask and returns Unit. All fields are final, so
 * repeated invocations pass identical inputs.
 */
package app.plugs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.home.page.PromoPosition;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.model.PageSpacing;

public final class BannerContentLambda implements Function2 {
    public final Cb.c_2 items;
    public final String title;
    public final int index;
    public final String description;
    public final PageSpacing.VisiblePlugs contentTheme;
    public final PromoPosition item;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final n0.c_2.b_2 alignment;
    public final I.L_2 listState;
    public final i0.b_2 content;
    public final int changed;

    /**
     * Parameters are assigned to fields by position. title and description are both String, and
     * width and height are both float, so swapping either pair still compiles but hands
     * PageContent the values the wrong way round.
     */
    public BannerContentLambda(Cb.c_2 items, String str, int i, String str2, PageSpacing.VisiblePlugs visiblePlugs, PromoPosition promoPosition, Function0 function0, Modifier modifier, float f, float f2, n0.c_2.b_2 alignment, I.L_2 listState, i0.b_2 content, int i2) {
        this.items = items;
        this.title = str;
        this.index = i;
        this.description = str2;
        this.contentTheme = visiblePlugs;
        this.item = promoPosition;
        this.onClick = function0;
        this.modifier = modifier;
        this.width = f;
        this.height = f2;
        this.alignment = alignment;
        this.listState = listState;
        this.content = content;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The int argument is unboxed only to check its type, and its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the stored mask is set before it goes through Hb.m_2.q. For example, a stored 8
        // enters that call as 9.
        int updateChangedFlags = Hb.m_2.q(this.changed | 1);
        i0.b_2 content = this.content;
        PageContentKt.PageContent(this.items, this.title, this.index, this.description, this.contentTheme, this.item, this.onClick, this.modifier, this.width, this.height, this.alignment, this.listState, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
