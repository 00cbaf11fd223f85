/*
 * Performs an action chosen by index: 0 launches a login refresh on the view-model scope of the
 * stored fragment, and any other index hides the stored sheet. The return differs, Unit for 0 and
 * Boolean.TRUE otherwise, so callers must not depend on a single result type.
 */
package app.onboarding.ui;

import base.Unit;

import coroutine.ScopeHandle;

import runtime.Launcher;

import app.ui.compose.SheetState;

import feature.login.profile.RefreshLoginLambda;
import feature.login.profile.UserProfilesErrorFlowProvider;

public final class ViewModelLaunchAction implements functions.Function0 {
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
                // getClass here only rejects a null view model with a NullPointerException before
                // the scope is taken.
                viewModel.getClass();
                ScopeHandle scope = androidx.lifecycle.V_2.a(viewModel);
                UserProfilesErrorFlowProvider errorFlowProvider = viewModel.errorFlowProvider;
                // Same null rejection for the error flow provider, done before the refresh lambda
                // captures it.
                errorFlowProvider.getClass();
                Launcher.launch(
                        scope, null, null,
                        new RefreshLoginLambda(errorFlowProvider, null), 3
                );
                return Unit.INSTANCE;
            }
            default: {
                ((SheetState)target).setVisible(false);
                return Boolean.TRUE;
            }
        }
    }
}
