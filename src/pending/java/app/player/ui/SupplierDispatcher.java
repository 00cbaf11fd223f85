/*
 * Packs four unrelated no-argument suppliers into one Function0, chosen by the tag given to the
 * constructor and applied to a single untyped target. Tags 0 to 2 each make one fixed call using
 * the target. Any other tag computes a Float from 0 to 1 out of the items returned by
 * layoutInfo.i().
 */
package app.player.ui;

import androidx.compose.ui.d_2;
import app.syteto.NavigationModelKt;
import app.shimmer.ShimmerModifierKt;
import app.theme.AppShapes;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel;

public final class SupplierDispatcher implements Function0<Object> {
    public final int tag;
    public final Object target;

    /**
     * Neither tag nor target is checked. Any tag other than 0, 1 or 2, negatives included, takes
     * the default branch, and a target of the wrong type fails its cast there.
     */
    public SupplierDispatcher(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                // Returns Unit rather than any result of the call.
                s0.D_2.c((s0.D_2) this.target);
                return Unit.INSTANCE;
            case 1:
                return ShimmerModifierKt.shimmerPulse(d_2.a_2.w, ((AppShapes) this.target).large);
            case 2:
                // The boolean from isPageLocked is handed to Hb.I_2.l, and its return value
                // becomes the supplier's result.
                return Hb.I_2.l(NavigationModelKt.isPageLocked((PageNavigationModel) this.target));
            default:
                // 1 unless the first item is visible; then 0 until it has moved a fifth of its size, ramping to 1 over the next eighth.
                I.L_2 lazyListState = (I.L_2) this.target;
                float f = 1.0f;
                Iterable scrollOffset = null;
                I.n_2 indexedItem = null;
                // A null target or a null layoutInfo leaves scrollOffset null, so the result stays
                // 1.0.
                if (lazyListState != null) {
                    I.z_2 layoutInfo = lazyListState.j();
                    if (layoutInfo != null) {
                        scrollOffset = layoutInfo.i();
                    }
                }
                float fraction = 1.0f;
                if (scrollOffset != null) {
                    Iterator it = scrollOffset.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            // Only the first item whose getIndex() is 0 is kept. If none matches,
                            // firstItem is null and the result is 1.0.
                            if (((I.n_2) next).getIndex() == 0) {
                                indexedItem = (I.n_2) next;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    I.n_2 firstItem = indexedItem;
                    if (firstItem != null) {
                        float abs = Math.abs((float) firstItem.a());
                        float itemSize = firstItem.d();
                        float threshold = itemSize / 5;
                        float fadeRange = itemSize / 8;
                        // With itemSize 100, threshold is 20 and fadeRange is 12.5. Then abs 15
                        // gives 0, abs 26.25 gives (26.25 - 20) / 12.5 = 0.5, and abs 40 clamps to
                        // 1.
                        if (abs <= threshold) {
                            fraction = 0.0f;
                        } else {
                            // With itemSize 0, both threshold and fadeRange are 0. Any abs above 0
                            // then divides to positive infinity and is clamped to 1.
                            float clamped = Math.min((abs - threshold) / fadeRange, f);
                            fraction = Math.max(clamped, 0.0f);
                        }
                    }
                }
                return Float.valueOf(fraction);
        }
    }
}
