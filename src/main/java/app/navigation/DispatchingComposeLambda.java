/*
 * Composable lambda that renders, by $kind, either EditAdultProfile (kind 0, with first as the
 * adult-profile state and second as its Function0) or LabelText (any other kind, with first a
 * Modifier and second the text). The Composer comes from the first invoke argument, and both calls
 * pass flags built from 1 rather than flags from the caller.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.plugs.LabelTextKtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchingComposeLambda implements Function2 {
  public final int $kind;
  public final Object first;
  public final Object second;

  public DispatchingComposeLambda(int changed, int $kind, Object first, Object second) {
    this.$kind = $kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    switch ($kind) {
      case 0:
        EditProfileKtKt.EditAdultProfile((EditProfileUiState.AdultProfile) first, (Function0) second, (Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
      default:
        LabelTextKtKt.LabelText((Modifier) first, (String) second, (Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
  }
}
