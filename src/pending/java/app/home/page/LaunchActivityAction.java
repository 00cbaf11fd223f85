/*
 * Launches a LoginSuspendLambda, built from the stored navigator and activity, in the captured
 * coroutine scope and returns Unit without waiting for it to finish.
 */
package app.home.page;

import android.app.Activity;

import app.activity.ActivityNavigator;

import app.runtime.CoroutineBuilders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class LaunchActivityAction implements Function0 {
    public final CoroutineScope scope;
    public final ActivityNavigator navigator;
    public final Activity activity;

    public LaunchActivityAction(CoroutineScope coroutineScope, ActivityNavigator navigator, Activity activity) {
        this.scope = coroutineScope;
        this.navigator = navigator;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ActivityNavigator navigator = this.navigator;
        Activity activity = this.activity;
        LoginSuspendLambda login = new LoginSuspendLambda(navigator, activity, null);
        // The two nulls and the trailing 3 are passed through unchanged, and the launched work
        // runs on its own after invoke returns.
        CoroutineBuilders.launch(this.scope, null, null, login, 3);
        return Unit.INSTANCE;
    }
}
