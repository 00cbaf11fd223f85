/*
 * Composable lambda that renders, by $kind, PaddingLambda.paddingContent for an edit-profile model
 * (kind 0), a list-preference dialog body (kind 1) or device-code content (any other kind). Each
 * call takes the Composer from the first invoke argument.
 */
package app.navigation;

import androidx.compose.runtime.Composer;

import app.listpref.ListPrefDialogKt;
import app.listpref.ListPrefDialogModel;

import devicecode.DeviceCodeKt;
import devicecode.DeviceCodeUiModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.renrolor.tv.core.common.navigation.model.EditProfileNavigationModelTv;

public final class DispatchingComposeLambda3 implements Function2 {
  /**
   * Typed only as a kotlin Function and cast on each call: Function1 for kinds 0 and 1, Function0
   * otherwise. The constructor caller must match it to the kind.
   */
  public final Function scope;

  public final int $kind;
  public final Object first;
  public final Object second;

  /**
   * scope is the third constructor argument but is passed last to every composable.
   */
  public DispatchingComposeLambda3(int changed, int $kind, Function scope, Object first, Object second) {
    this.$kind = $kind;
    this.first = first;
    this.second = second;
    this.scope = scope;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    switch ($kind) {
      case 0:
        PaddingLambda.paddingContent((EditProfileNavigationModelTv) first, (Function0) second, (Function1) scope, (Composer) p1, Hb.m_2.q(1));
        return Unit.INSTANCE;
      case 1:
        ListPrefDialogKt.ListPrefDialogBody((ListPrefDialogModel) first, (String) second, (Function1) scope, (Composer) p1, Hb.m_2.q(1));
        return Unit.INSTANCE;
      default:
        DeviceCodeKt.DeviceCodeContent((DeviceCodeUiModel) first, (Function0) second, (Function0) scope, (Composer) p1, Hb.m_2.q(1));
        return Unit.INSTANCE;
    }
  }
}
