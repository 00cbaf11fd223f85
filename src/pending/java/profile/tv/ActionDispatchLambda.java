/*
 * Runs one of five actions on a single captured target, picked by variant, and the variant sets
 * the target's required type. Variants 0 and 3 return values rather than Unit. Variant 0 returns
 * the result computed from the navigation model's screen data, and variant 3 returns Boolean.TRUE.
 */
package profile.tv;

import app.featureflags.FlagsFragment;
import app.ui.compose.SheetState;
import devicecode.DeviceCodeViewModel;
import fragmentutil.FragmentExtensionsKt;
import mycontent2.MyContentViewModel;
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelTv;
import T9.Unit;
import ia.Function0;

public final class ActionDispatchLambda implements Function0 {
    public final int variant;
    public final Object target;

    public ActionDispatchLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // ia.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return X1.b_2.f(((UserProfilesNavigationModelTv) this.target).screenData);
            // Loads my content with false as the argument and returns Unit.
            case 1:
                ((MyContentViewModel) this.target).loadMyContent(false);
                return Unit.INSTANCE;
            case 2:
                FragmentExtensionsKt.destroyFragment((FlagsFragment) this.target);
                return Unit.INSTANCE;
            // Hides the sheet, then returns TRUE instead of Unit, so the caller receives a boolean
            // for this variant.
            case 3:
                ((SheetState) this.target).setVisible(false);
                return Boolean.TRUE;
            // Variant 4 and every value outside 0 to 3 log in through the device-code view model.
            default:
                ((DeviceCodeViewModel) this.target).login();
                return Unit.INSTANCE;
        }
    }
}
