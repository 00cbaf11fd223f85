package app.colorful;

import android.app.Activity;
import androidx.activity.result.ActivityResultLauncher;
import app.profile.data.ProfileStore;
import app.profile.data.SessionStateKtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import no.renrolor.innlogging.androidservice.activityresult.ActivityResultLauncherExtensionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Click action for editing the news region: logged-in users go straight to the editor, others are
 * sent through login first.
 */
public final class EditRegionAction implements Function0 {
    public final Activity $activity;
    public final ActivityResultLauncher $launcher;
    public final ProfileStore $preferences;
    public final kotlinx.coroutines.CoroutineScope $scope;

    public EditRegionAction(ProfileStore profileStore, ActivityResultLauncher activityResultLauncher, kotlinx.coroutines.CoroutineScope coroutineScope, Activity activity) {
        this.$preferences = profileStore;
        this.$launcher = activityResultLauncher;
        this.$scope = coroutineScope;
        this.$activity = activity;
    }

    @Override
    public final Object invoke() {
        // Session state is read at click time, so a login finished after construction is picked
        // up.
        if (SessionStateKtKt.isLoggedIn(this.$preferences.getSession())) {
            ActivityResultLauncherExtensionsKt.editTelteRo(this.$launcher);
        } else {
            // Login runs in a coroutine on the given scope because the launch must suspend; 3
            // marks context and start as defaults.
            BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginLaunchCoroutine(this.$launcher, this.$activity, null));
        }
        return Unit.INSTANCE;
    }
}
