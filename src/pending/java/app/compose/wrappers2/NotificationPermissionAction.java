/*
 * Handles a request to enable notifications from a front page. If permissionGranted already holds
 * true, it refreshes the page entry through the view model. Otherwise, on API 33 and above, it
 * takes one of three routes. It logs that POST_NOTIFICATIONS is already granted, or opens the
 * system notification settings when a rationale should be shown, or asks through the activity
 * result launcher. On every path it finally sets grantedState to true.
 */
package app.compose.wrappers2;

import activityresult.ActivityResultLauncher;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import app.pages.FrontPageViewModel;
import logging.Logger;
import pages.PageKind;
import runtime.MutableState;
import app.section.PageEvent;

public final class NotificationPermissionAction implements functions.Function0 {
    public final MutableState $permissionGranted;
    public final FrontPageViewModel $scope;
    public final PageEvent $permissionState;
    public final ActivityResultLauncher $permissionLauncher;
    public final Activity $activity;
    public final MutableState $grantedState;

    public NotificationPermissionAction(MutableState mutableState, FrontPageViewModel frontPageViewModel, PageEvent pageEvent, ActivityResultLauncher activityResultLauncher, Activity activity, MutableState mutableState2) {
        this.$permissionGranted = mutableState;
        this.$scope = frontPageViewModel;
        this.$permissionState = pageEvent;
        this.$permissionLauncher = activityResultLauncher;
        this.$activity = activity;
        this.$grantedState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // The Boolean from the state is auto-unboxed, so a null value throws NullPointerException.
        if ((Boolean) this.$permissionGranted.getValue()) {
            // The enum values are read but not used.
            PageKind[] values = PageKind.$VALUES;
            this.$scope.refreshPage(this.$permissionState.entry);
        } else if (Build.VERSION.SDK_INT >= 33) {
            if (new permissions.PermissionChecker(this.$activity).isGranted()) {
                Logger.Tree log = Logger.logger;
                log.tag("NotificationPermission");
                log.debug("Permission (POST_NOTIFICATIONS) was already granted");
            } else if (permissions.PermissionUtils.shouldShowRationale(this.$activity, "android.permission.POST_NOTIFICATIONS")) {
                Intent intent;
                // The APP_NOTIFICATION_SETTINGS action, with the package extra naming this app,
                // makes the system open this app's notification settings.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", this.$activity.getPackageName());
                } else {
                    intent = new Intent("android.settings.APPLICATION_SETTINGS");
                    intent.setData(Uri.parse("package:" + this.$activity.getPackageName()));
                }
                this.$activity.startActivity(intent);
            } else {
                this.$permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }
        }
        // This line runs on every path, so grantedState is true after any call to invoke.
        this.$grantedState.setValue(Boolean.valueOf(true));
        return unit.Unit.INSTANCE;
    }
}
