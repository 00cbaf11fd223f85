package app.ui.compose;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import no.renrolor.innlogging.library.storage.userinfo.UserInfoSerializer;
import kotlin.collections.EmptyList;

/**
 * Multi-purpose invoker capturing a source object and a kind:
 *  0) -> indexes of the visible items that lie fully inside the viewport
 *  otherwise -> {@code UserInfoSerializer.create} applied to the captured source
 */
public final class SwitchDispatchAction implements Function0 {
    /**
     * Kind 0 requires source to be a LazyListState; any other kind requires a Moshi.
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
                androidx.compose.foundation.lazy.LazyListLayoutInfo layout = ((androidx.compose.foundation.lazy.LazyListState) source).getLayoutInfo();
                List<androidx.compose.foundation.lazy.LazyListItemInfo> candidates = layout.getVisibleItemsInfo();
                // An empty layout returns EmptyList.INSTANCE straight away, so the later removal steps never
                // see an empty list.
                if (candidates.isEmpty()) {
                    return EmptyList.INSTANCE;
                }

                // A mutable copy is taken so edge items can be removed without changing the
                // layout's list.
                ArrayList<androidx.compose.foundation.lazy.LazyListItemInfo> mutable = (ArrayList<androidx.compose.foundation.lazy.LazyListItemInfo>) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection<androidx.compose.foundation.lazy.LazyListItemInfo>) candidates);

                // Drop an edge item that extends past the end of the viewport.
                androidx.compose.foundation.lazy.LazyListItemInfo firstItem = (androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.last(mutable);
                int start = layout.e();
                int end = layout.h() + start;
                int itemStart = firstItem.a();
                // Removed when its start plus its d() length goes past start + h().
                if (firstItem.d() + itemStart > end) {
                    mutable.remove(firstItem);
                }

                // Drop an edge item that starts before the viewport.
                androidx.compose.foundation.lazy.LazyListItemInfo lastItem = (androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.firstOrNull(mutable);
                if (lastItem != null && lastItem.a() < layout.h()) {
                    mutable.remove(lastItem);
                }

                // The capacity hint comes from collectionSizeOrDefault with 10.
                ArrayList<Integer> positions = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mutable, 10));
                Iterator<androidx.compose.foundation.lazy.LazyListItemInfo> iterator = mutable.iterator();
                while (iterator.hasNext()) {
                    androidx.compose.foundation.lazy.LazyListItemInfo item = iterator.next();
                    positions.add(Integer.valueOf(item.getIndex()));
                }
                return positions;

            default:
                return UserInfoSerializer.create((com.squareup.moshi.Moshi) source);

        }
    }
}
