/*
 * Four actions share one class, and source and extra are read as different types for each kind.
 * Kind 0 reports whether the visible EPG rows all miss the item airing now. Kind 1 selects a
 * player setting option. Kind 2 resolves a string through a lookup entry. Any other kind passes an
 * episode item to a callback.
 */
package app.ui.actions;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import app.player2.PlayerSettingOptionUiModel;

import app.epg.ui.ChildEpgState;

import app.lookup.Lookup;

import epg.Timeline;

import app.progress2.EpisodeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;

public final class DynamicAction implements Function0 {
    public final int kind;
    public final Object source;
    public final Object extra;

    public DynamicAction(int kind, Object source, Object extra) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                // Visible item indexes are used directly as positions in the Success2 item list,
                // so the EPG state must be Success2 and hold an item for every visible index.
                List<LazyListItemInfo> visibleItemsInfo = ((LazyListState) this.source).getLayoutInfo().getVisibleItemsInfo();
                // True only when items are visible and none of them is the one airing now.
                boolean noneLive;
                // Example: if the visible indexes are 3 and 4 and neither has status Present, the
                // result is true; if index 4 were Present, the loop would stop there and return
                // false.
                if (!visibleItemsInfo.isEmpty()) {
                    noneLive = true;
                    Iterator<LazyListItemInfo> it = visibleItemsInfo.iterator();
                    while (it.hasNext()) {
                        LazyListItemInfo lazyListItemInfo = it.next();
                        if (((ChildEpgState.Success2) ((ChildEpgState) this.extra)).items.get(lazyListItemInfo.getIndex()).status == Timeline.Present) {
                            noneLive = false;
                            break;
                        }
                    }
                } else {
                    noneLive = false;
                }
                return noneLive;
            }
            case 1:
                {
                Function1 onSelect = (Function1) this.source;
                PlayerSettingOptionUiModel option = (PlayerSettingOptionUiModel) this.extra;
                // The outer callback sees the option before the option's own onSelected hook runs.
                onSelect.invoke(option);
                option.onSelected.invoke();
                return Unit.INSTANCE;
            }
            case 2:
                // The resolved value is returned as is, so this kind yields whatever the lookup
                // entry produces for the given string.
                return ((Lookup.Entry) this.source).resolve((String) this.extra);
            default:
                {
                ((Function1) this.source).invoke((EpisodeItem) this.extra);
                return Unit.INSTANCE;
            }
        }
    }
}
