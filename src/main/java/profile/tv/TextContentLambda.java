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
    public final int textRectangleWidth;
    public final int defaults;

    /**
     * The middle int i1 is not stored; the first is passed as textRectangleWidth and the last as defaults.
     */
    public TextContentLambda(String text, NrkIcon appIcon, Function0 onClick, Modifier modifier, boolean flag, int textRectangleWidth, int i1, int defaults) {
        this.text = text;
        this.icon = appIcon;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flag = flag;
        this.textRectangleWidth = textRectangleWidth;
        this.defaults = defaults;
    }

    @Override // ia.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // Defaults goes last, after the RecomposeScopeImplKt.updateChangedFlags(1) value, matching the call's parameter order.
        UserProfilesAndroidTvKt.PrimaryActionButton(this.text, this.icon, this.onClick, this.modifier, this.flag, this.textRectangleWidth, composer, changed, this.defaults);
        return Unit.INSTANCE;
    }
}
