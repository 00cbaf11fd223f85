/*
 * Packages either a ProfileActionButtonsRow call or a TextInput call as a function of a Composer
 * and an Integer. The two constructors set variant and fill the shared fields. The object fields
 * hold a modifier and profiles model for one call and a string and mutable state for the other.
 * Invoke casts them back and appends the composer and a changed value.
 */
package profile.tv;

import a0.Composer;
import a0.MutableState;
import androidx.compose.ui.Modifier;
import feature.login.profile.ProfilesUiModel;
import Hb.m_2;
import ia.Function0;
import ia.Function1;
import ia.Function2;
import input.TextInputKt;
import T9.Unit;

public final class ComposeLayoutLambda implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Function1 action;
    public final Function0 callback;
    public final boolean flag;

    /**
     * Variant 0: first is the modifier and second the profiles model. The trailing int is not
     * stored.
     */
    public ComposeLayoutLambda(Modifier modifier, ProfilesUiModel profilesUiModel, Function1 function1, Function0 function0, boolean z, int i) {
        this.variant = 0;
        this.first = modifier;
        this.second = profilesUiModel;
        this.action = function1;
        this.callback = function0;
        this.flag = z;
    }

    /**
     * Variant 1: first is the input string and second the mutable state. The flag, callback and
     * action are stored in TextInput's parameter order.
     */
    public ComposeLayoutLambda(boolean z, Function0 function0, Function1 function1, String str, MutableState mutableState, int i) {
        this.variant = 1;
        this.flag = z;
        this.callback = function0;
        this.action = function1;
        this.first = str;
        this.second = mutableState;
    }

    @Override // ia.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = m_2.q(1);
        switch (this.variant) {
            case 0:
                UserProfilesAndroidTvKt.ProfileActionButtonsRow((Modifier) this.first, (ProfilesUiModel) this.second, this.action, this.callback, this.flag, composer, changed);
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 takes this branch, so a value in first that is not a
                // String throws ClassCastException here.
                TextInputKt.TextInput(this.flag, this.callback, this.action, (String) this.first, (MutableState) this.second, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
