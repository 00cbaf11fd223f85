package logoutprofile;

import app.restart.ViewActionRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;

/**
 * Launches the logout coroutine in the view model's scope, wrapping the captured callback and UI
 * state in a ViewActionRunner of kind 3.
 */
public final class LaunchOnScopeAction implements Function0 {

    public final LogoutProfileViewModel block;

    public final Function1 scope;

    public final LogoutProfileUiState cleanup;

    public LaunchOnScopeAction(
            LogoutProfileViewModel scope,
            Function1 block,
            LogoutProfileUiState cleanup) {

        // Constructor parameter names are crossed: scope fills block and block fills scope.
        this.block = scope;
        this.scope = block;
        this.cleanup = cleanup;
    }

    @Override
    public final Object invoke() {
        ViewActionRunner callback = new ViewActionRunner(3, this.scope, this.cleanup);
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this.block),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new LogoutAndroidTvCoroutine(this.block, callback));
        return Unit.INSTANCE;
    }
}
