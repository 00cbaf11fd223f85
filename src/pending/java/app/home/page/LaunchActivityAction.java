package app.home.page;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import android.app.Activity;

import app.activity.ActivityNavigator;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Starts the login flow asynchronously in the given scope.
 */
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
        // The scope's lifetime bounds the login coroutine; if it is cancelled, the login is
        // cancelled too.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, login);
        return Unit.INSTANCE;
    }
}
