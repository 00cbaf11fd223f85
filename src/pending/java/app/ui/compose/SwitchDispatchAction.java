package app.ui.compose;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import no.renrolor.innlogging.library.storage.userinfo.UserInfoSerializer;

/**
 * Multi-purpose invoker capturing a source object and a kind:
 *  0) -> indexes of the visible items that lie fully inside the viewport
 *  otherwise -> {@code UserInfoSerializer.create} applied to the captured source
 */
public final class SwitchDispatchAction implements Function0 {
    /**
     * Kind 0 requires source to be an I.L_2; any other kind requires an L9.z_2.
     */
    public final int kind;
    public final Object source;

    public SwitchDispatchAction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                I.z_2 layout = ((I.L_2) source).j();
                List<I.n_2> candidates = layout.i();
                // An empty layout returns U9.w_2.w straight away, so the later removal steps never
                // see an empty list.
                if (candidates.isEmpty()) {
                    return U9.w_2.w;
                }

                // A mutable copy is taken so edge items can be removed without changing the
                // layout's list.
                ArrayList<I.n_2> mutable = U9.u_2.v0(candidates);

                // Drop an edge item that extends past the end of the viewport.
                I.n_2 firstItem = (I.n_2) U9.u_2.Y(mutable);
                int start = layout.e();
                int end = layout.h() + start;
                int itemStart = firstItem.a();
                // Removed when its start plus its d() length goes past start + h().
                if (firstItem.d() + itemStart > end) {
                    mutable.remove(firstItem);
                }

                // Drop an edge item that starts before the viewport.
                I.n_2 lastItem = (I.n_2) U9.u_2.R(mutable);
                if (lastItem != null && lastItem.a() < start) {
                    mutable.remove(lastItem);
                }

                // The capacity hint comes from U9.o_2.w with 10.
                ArrayList<Integer> positions = new ArrayList<>(U9.o_2.w(mutable, 10));
                Iterator<I.n_2> iterator = mutable.iterator();
                while (iterator.hasNext()) {
                    I.n_2 item = iterator.next();
                    positions.add(Integer.valueOf(item.getIndex()));
                }
                return positions;

            default:
                return UserInfoSerializer.create((L9.z_2) source);

        }
    }
}
