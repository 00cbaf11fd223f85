/*
 * Captures the avatar screen data, the two navigation handlers, the child-profile flag and the
 * caller's flags, then replays AvatarPickerScreenTv with them and the composer it is given.
 */
package avatarpicker;

import androidx.compose.runtime.Composer;

import app.navigation.tv.MainScreenNavigate;

import app.navigation.tv.NavigateUpReference;

import no.renrolor.tv.core.common.navigation.model.AvatarScreenData;

public final class ScreenStateBinder implements kotlin.jvm.functions.Function2 {
    public final AvatarScreenData model;
    public final MainScreenNavigate navigate;
    public final NavigateUpReference navigateUp;
    public final boolean isChildProfile;
    /**
     * Caller's changed flags; for example, 4 becomes 4 | 1 = 5 before it is passed to
     * updateChangedFlags.
     */
    public final int flags;

    public ScreenStateBinder(AvatarScreenData avatarScreenData, MainScreenNavigate mainScreenNavigate, NavigateUpReference navigateUpReference, boolean isChildProfile, int flags) {
        this.model = avatarScreenData;
        this.navigate = mainScreenNavigate;
        this.navigateUp = navigateUpReference;
        this.isChildProfile = isChildProfile;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The integer argument is only cast and never reaches the call, which uses the stored
        // flags instead.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // isChildProfile is passed through unchanged, and bit 1 is set in the flags before they
        // are passed on.
        AvatarPickerScreenTvKt.AvatarPickerScreenTv(this.model, this.navigate, this.navigateUp, this.isChildProfile, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
