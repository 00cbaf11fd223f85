package app.onboarding.ui;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

import app.ui.compose.SheetState;

import feature.login.profile.RefreshLoginLambda;
import feature.login.profile.UserProfilesErrorFlowProvider;

/**
 * Index 0 starts a login refresh from a NavigationFragment. Any other index hides a SheetState.
 */
public final class ViewModelLaunchAction implements kotlin.jvm.functions.Function0 {
    public final Object target;
    public final int index;

    public ViewModelLaunchAction(
            int i, Object size
    ) {
        index = i;
        target = size;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                NavigationFragment fragment = (NavigationFragment) target;
                UserProfilesViewModel viewModel = fragment.getViewModel();
                // These getClass calls fail fast with a NullPointerException if the view model or
                // the provider is null.
                viewModel.getClass();
                CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                UserProfilesErrorFlowProvider errorFlowProvider = viewModel.errorFlowProvider;
                errorFlowProvider.getClass();
                // The job runs with the default context and start, in the view model's scope, and is
                // cancelled when the view model is cleared.
                BuildersKt.launch(
                        scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new RefreshLoginLambda(errorFlowProvider, null)
                );
                return Unit.INSTANCE;
            }
            default: {
                ((SheetState)target).setVisible(false);
                // Returns Boolean.TRUE here instead of Unit, so callers must not rely on the
                // return type.
                return Boolean.TRUE;
            }
        }
    }
}
