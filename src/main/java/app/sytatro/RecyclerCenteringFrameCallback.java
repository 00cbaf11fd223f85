/*
 * Frame callback that scrolls the recycler horizontally so the child at the focused index sits
 * centered; nothing happens without a layout manager or an attached view.
 */
package app.sytatro;

import android.view.Choreographer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import no.renrolor.sytatro.tv.SytaTroRecyclerView;

public final class RecyclerCenteringFrameCallback implements Choreographer.FrameCallback {
    public final SytaTroRecyclerView recyclerView;

    public RecyclerCenteringFrameCallback(SytaTroRecyclerView sytaTroRecyclerView) {
        this.recyclerView = sytaTroRecyclerView;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        int centerPosition = SytaTroRecyclerView.DEFAULT_INDEX;
        SytaTroRecyclerView sytaTroRecyclerView = this.recyclerView;
        RecyclerView.LayoutManager layoutManager = sytaTroRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            View view = layoutManager.findViewByPosition(sytaTroRecyclerView.getFocusedChildIndex());
            if (view != null) {
                if (view.isAttachedToWindow()) {
                    // Offset is the child's left minus the left it would have when centered: width
                    // 1000 and a child 200 wide at left 600 scroll by 600 - (500 - 100) = 200.
                    sytaTroRecyclerView.scrollBy((int) (view.getLeft() - ((sytaTroRecyclerView.getWidth() / 2.0f) - (view.getWidth() / 2.0f))), 0);
                }
            }
        }
    }
}
