/*
 * Acts as a click action that reads the session from ProfileStore on each call. When isLoggedIn
 * holds, it calls editTelteRo on the launcher. Otherwise it hands a new LoginLaunchCoroutine,
 * built from the same launcher and activity, to Hb.f_2.n together with the captured scope. Either
 * way it returns Unit.
 */
package app.colorful;

import android.app.Activity;
import androidx.activity.result.ActivityResultLauncher;
import app.profile.data.ProfileStore;
import app.profile.data.SessionStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import no.renrolor.innlogging.androidservice.activityresult.ActivityResultLauncherExtensionsKt;

public final class EditRegionAction implements Function0 {
    public final Activity $activity;
    public final ActivityResultLauncher $launcher;
    public final ProfileStore $preferences;
    public final Hb.F_2 $scope;

    public EditRegionAction(ProfileStore profileStore, ActivityResultLauncher activityResultLauncher, Hb.F_2 coroutineScope, Activity activity) {
        this.$preferences = profileStore;
        this.$launcher = activityResultLauncher;
        this.$scope = coroutineScope;
        this.$activity = activity;
    }

    @Override
    public final Object invoke() {
        // Login state is checked when the action runs, not at construction, so one instance
        // follows later logins and logouts.
        if (SessionStateKt.isLoggedIn(this.$preferences.getSession())) {
            ActivityResultLauncherExtensionsKt.editTelteRo(this.$launcher);
        } else {
            Hb.f_2.n(this.$scope, null, null, new LoginLaunchCoroutine(this.$launcher, this.$activity, null), 3);
        }
        return Unit.INSTANCE;
    }
}
