/*
 * Reports whether the list has scrolled past a given item index or whether a separate flag holds
 * TRUE.
 */
package app.channelselector.ui;

import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

public final class ScrollVisibilityCheck implements Function0 {
  public final LazyListState  listState;
  public final int             threshold;
  public final MutableState flag;

  public ScrollVisibilityCheck(LazyListState listState, int threshold, MutableState flag) {
    this.listState  = listState;
    this.threshold  = threshold;
    this.flag    = flag;
  }

  @Override
  public final Object invoke() {
    // The index test is strictly greater than. With threshold 3, index 4 gives true, while index 3
    // gives false unless flag holds TRUE. When the index test fails, flag must hold a non-null
    // Boolean or unboxing throws.
    return listState.getFirstVisibleItemIndex() > threshold || (Boolean) flag.getValue();
  }
}
