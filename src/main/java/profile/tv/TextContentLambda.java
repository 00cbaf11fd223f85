package profile.tv;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.icons.NrkIcon;
import kotlin.Unit;

/**
 * Composable wrapper for PrimaryActionButton with captured text, icon, click handler, modifier and
 * flag.
 */
public final class TextContentLambda implements Function2 {
    public final String text;
    public final NrkIcon icon;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean flag;
    public final int flags;
    public final int defaults;

    /**
     * The middle int i1 is not stored; i is passed as flags and i2 as defaults.
     */
    public TextContentLambda(String str, NrkIcon appIcon, Function0 function0, Modifier modifier, boolean z, int i, int i1, int i2) {
        this.text = str;
        this.icon = appIcon;
        this.onClick = function0;
        this.modifier = modifier;
        this.flag = z;
        this.flags = i;
        this.defaults = i2;
    }

    @Override // ia.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // Defaults goes last, after the RecomposeScopeImplKt.updateChangedFlags(1) value, matching the call's parameter order.
        UserProfilesAndroidTvKt.PrimaryActionButton(this.text, this.icon, this.onClick, this.modifier, this.flag, this.flags, composer, changed, this.defaults);
        return Unit.INSTANCE;
    }
}
