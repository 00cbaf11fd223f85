/*
 * Redraws the profile avatar from the logout confirmation state with the captured modifier and
 * ghost icon flag; invoke casts its first argument to Composer and ignores the second.
 */
package logoutprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

//content, modifier, useGhostIcon, changed
public final class ContentLambdaB implements Function2 {

    public final LogoutProfileUiState.ConfirmLogoutProfile content;
    public final Modifier modifier;
    public final boolean useGhostIcon;
    /**
     * Changed flags of the first call; invoke sends changed | 1, so 0 becomes 1 and 3 stays 3.
     */
    public final int changed;

    public ContentLambdaB(
            LogoutProfileUiState.ConfirmLogoutProfile content,
            Modifier modifier,
            boolean useGhostIcon,
            int changed) {

        this.content = content;
        this.modifier = modifier;
        this.useGhostIcon = useGhostIcon;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ConfirmLogoutProfileKt.ProfileAvatar(
                this.content,
                this.modifier,
                this.useGhostIcon,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
