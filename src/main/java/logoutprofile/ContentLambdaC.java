package logoutprofile;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

//onClick, onLongClick, changed
public final class ContentLambdaC implements Function2 {

    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changed;

    public ContentLambdaC(
            Function0 onClick,
            Function0 onLongClick,
            int changed) {

        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        LogoutProfileKt.ConfirmLogoutAll(
                this.onClick,
                this.onLongClick,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
