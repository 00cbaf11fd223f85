/*
 * Packages either a ProfileRow call or a Carousel call as a function of a Composer and an Integer.
 * Each constructor fixes the variant and spreads its arguments over the shared first, second,
 * extra and action fields. Invoke casts them back to the types of the matching call. Both calls
 * receive the composer and the same changed value.
 */
package profile.tv;

import a0.Composer;
import androidx.compose.ui.Modifier;
import carousel.CarouselKt;
import feature.login.profile.ProfilesUiModel;
import Cb.b_2;
import Hb.m_2;
import ia.Function0;
import ia.Function1;
import ia.Function2;
import T9.Function;
import T9.Unit;

public final class ComposeContentLambda implements Function2 {
    public final int variant;
    public final Function1 action;
    public final Object first;
    public final Object second;
    /**
     * Typed as the general Function so it can hold a Function1 for the profile row or a Function0
     * for the carousel.
     */
    public final Function extra;

    /**
     * Sets variant 1 for the carousel. The list goes to first, the two no-argument functions to
     * second and extra, and the one-argument function to action. The trailing int is not stored.
     */
    public ComposeContentLambda(b_2 list, Function0 function0, Function0 function02, Function1 function1, int i) {
        this.variant = 1;
        this.first = list;
        this.second = function0;
        this.extra = function02;
        this.action = function1;
    }

    /**
     * Sets variant 0 for the profile row; the second one-argument function is kept in extra and
     * cast back to Function1 in invoke.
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
        // Computed once from 1 before the switch, so both branches pass the same value.
        int changed = m_2.q(1);
        switch (this.variant) {
            case 0:
                UserProfilesAndroidTvKt.ProfileRow((Modifier) this.first, (ProfilesUiModel) this.second, this.action, (Function1) this.extra, composer, changed);
                return Unit.INSTANCE;
            default:
                CarouselKt.Carousel((b_2) this.first, (Function0) this.second, (Function0) this.extra, this.action, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
