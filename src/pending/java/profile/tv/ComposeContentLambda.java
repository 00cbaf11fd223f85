package profile.tv;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import carousel.CarouselKt;
import feature.login.profile.ProfilesUiModel;
import kotlinx.collections.immutable.ImmutableList;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Function;
import kotlin.Unit;

/**
 * Two constructors share fields; the constructor fixes variant, and variant decides how first,
 * second and extra are cast.
 */
public final class ComposeContentLambda implements Function2 {
    public final int variant;
    public final Function1 action;
    public final Object first;
    public final Object second;
    public final Function extra;

    /**
     * Variant 1 is the carousel, with a list and two no-argument callbacks.
     */
    public ComposeContentLambda(ImmutableList list, Function0 function0, Function0 function02, Function1 function1, int i) {
        this.variant = 1;
        this.first = list;
        this.second = function0;
        this.extra = function02;
        this.action = function1;
    }

    /**
     * Variant 0 is the profile row, with extra as a second one-argument callback.
     */
    public ComposeContentLambda(Modifier modifier, ProfilesUiModel profilesUiModel, Function1 function1, Function1 function12, int i) {
        this.variant = 0;
        this.first = modifier;
        this.second = profilesUiModel;
        this.action = function1;
        this.extra = function12;
    }

    @Override // ia.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The trailing constructor int is not stored, so updateChangedFlags always gets 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        switch (this.variant) {
            case 0:
                UserProfilesAndroidTvKt.ProfileRow((Modifier) this.first, (ProfilesUiModel) this.second, this.action, (Function1) this.extra, composer, changed);
                return Unit.INSTANCE;
            default:
                CarouselKt.Carousel((ImmutableList) this.first, (Function0) this.second, (Function0) this.extra, this.action, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
