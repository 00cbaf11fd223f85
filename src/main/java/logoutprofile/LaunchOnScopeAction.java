/*
 * Starts a logout coroutine from a click: invoke wraps the navigation callback and UI state in a
 * ViewActionRunner and launches LogoutAndroidTvCoroutine on the view model's scope, returning at
 * once without waiting for it.
 */
package logoutprofile;

import app.restart.ViewActionRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;

public final class LaunchOnScopeAction implements Function0 {

    public final LogoutProfileViewModel viewModel;

    public final Function1 onNavigate;

    public final LogoutProfileUiState uiState;

    public LaunchOnScopeAction(
            LogoutProfileViewModel viewModel,
            Function1 onNavigate,
            LogoutProfileUiState uiState) {

        this.viewModel = viewModel;
        this.onNavigate = onNavigate;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke() {
        ViewActionRunner callback = new ViewActionRunner(3, this.onNavigate, this.uiState);
        // viewModelScope ties the coroutine to the view model, so clearing the view model cancels
        // it; CoroutineStart.DEFAULT schedules it right away.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this.viewModel),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new LogoutAndroidTvCoroutine(this.viewModel, callback));
        return Unit.INSTANCE;
    }
}
