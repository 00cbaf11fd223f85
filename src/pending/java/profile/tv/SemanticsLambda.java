/*
 * Runs one of three actions from a captured target and argument, picked by variant. Variants 0 and
 * 1 feed a one-argument function, passing either a profile item or the logout model read from a
 * settings model. Any other variant returns a value built from an AppendedSemanticsElement over a
 * string and a click callback wrapping a no-argument function.
 */
package profile.tv;

import androidx.compose.ui.semantics.AppendedSemanticsElement;
import app.onboarding.ui.PickerFunction1;
import app.qrcode.ClickCallbackLambda;
import feature.login.profile.ProfileItem;
import app.preferences.SettingsUIModel;
import ia.Function0;
import ia.Function1;
import app.common.NavigationModel;
import T9.Unit;

public final class SemanticsLambda implements Function0 {
    public final int variant;
    public final Object target;
    public final Object argument;

    public SemanticsLambda(int i, Object obj, Object obj2) {
        this.variant = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // ia.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((Function1) this.target).invoke((ProfileItem) this.argument);
                return Unit.INSTANCE;
            case 1:
                // The logout model is read when invoked, not at construction, so later changes to
                // that field are seen.
                NavigationModel logoutModel = ((SettingsUIModel) this.argument).logoutSingleUserNavigationModel;
                ((Function1) this.target).invoke(logoutModel);
                return Unit.INSTANCE;
            default:
                // Here target holds the string and argument holds the no-argument function, the
                // reverse of variants 0 and 1, where target is the function.
                String str = (String) this.target;
                Function0 function0 = (Function0) this.argument;
                return androidx.compose.foundation.g_2.b(new AppendedSemanticsElement(new PickerFunction1(4, str), false), false, null, null, new ClickCallbackLambda(1, function0), 7);
        }
    }
}
