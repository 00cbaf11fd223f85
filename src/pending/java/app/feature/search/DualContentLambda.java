/*
 * Holds the arguments for either of two composable calls in one class and makes the chosen call on
 * invoke, with the Composer as the first argument. The constructor that is used fixes kind. first,
 * second and third are untyped slots whose real types depend on kind, and invoke casts them back.
 * The flag words, visible, the two callbacks and the modifier are shared by both paths.
 */
package app.feature.search;

import androidx.compose.ui.Modifier;
import app.feature.category.CategoryButtonsKt;
import compose.ChangedFlags;
import functions.Function0;
import functions.Function2;
import graphics.ShimmerBrush;
import items.ItemList;
import lang.Unit;
import liveoverlay.LiveOverlayItem;
import runtime.Composer;
import styled.StyledString;

public final class DualContentLambda implements Function2 {
    // 0 renders the plug list, 1 the category button
    public final int kind;

    /**
     * For kind 1 these slots hold a String, a LiveOverlayItem and a ShimmerBrush. For kind 0 they
     * hold two StyledStrings and an ItemList, with the list in third.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean visible;
    public final Function0 onFirst;
    public final Function0 onSecond;

    public final Modifier modifier;
    public final int flags;
    public final int extraFlags;

    /**
     * Sets kind 1; the brush goes into third even though it is the sixth parameter.
     */
    public DualContentLambda(String first, LiveOverlayItem second, Function0 onFirst, Function0 onSecond, Modifier modifier, ShimmerBrush brush, boolean visible, int flags, int extraFlags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.modifier = modifier;
        this.third = brush;
        this.visible = visible;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both branches OR bit 1 into the stored flags before ChangedFlags.update, so
                // stored 8 gives update(9), and both pass extraFlags through unchanged.
                int flags = ChangedFlags.update(this.flags | 1);
                StyledString firstArg = (StyledString) first;
                Function0 onSecond1 = this.onSecond;
                int extraFlags = this.extraFlags;
                // The argument order differs from the field order. third (the ItemList) goes
                // second and second (a StyledString) goes fourth, matching the kind 0
                // constructor's parameter order.
                SearchPlugKt.SearchPlugList(firstArg, (ItemList) third, this.modifier, (StyledString) second, this.visible, this.onFirst, onSecond1, composer, flags, extraFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = ChangedFlags.update(this.flags | 1);
                boolean visible = this.visible;
                int extraFlags = this.extraFlags;
                // Here the slots are passed in field order, with third cast to ShimmerBrush after
                // the modifier, which mirrors the kind 1 constructor.
                CategoryButtonsKt.CategoryButton((String) first, (LiveOverlayItem) second, this.onFirst, this.onSecond, this.modifier, (ShimmerBrush) third, visible, composer2, flags, extraFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 0. The parameter order follows SearchPlugList, so list is stored in third and the
     * second StyledString in second.
     */
    public DualContentLambda(StyledString first, ItemList list, Modifier modifier, StyledString second, boolean visible, Function0 onFirst, Function0 onSecond, int flags, int extraFlags) {
        this.kind = 0;
        this.first = first;
        this.third = list;
        this.modifier = modifier;
        this.second = second;
        this.visible = visible;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
