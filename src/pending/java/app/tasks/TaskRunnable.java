/*
 * A Runnable that performs one deferred task chosen by kind: running an image-load action,
 * executing a locale worker, re-laying out a text field's edit text, syncing app locales once, or
 * invoking any Function0. On API 33 and above, while the AppCompat locales metadata service
 * component is not enabled, the sync reads the system application locales through the first live
 * activity delegate, writes the stored locale tags to the system if none are set, then enables the
 * component so later runs skip it. frameworkSyncChecked is set true in every case.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import app.collection.CompactSet;
import app.collection.IndexIterator;
import app.delegate.ActivityDelegate;
import app.image.ImageLoadAction;
import app.os.Locales;
import app.os.PlatformLocales;
import app.storage.LocaleStorage;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function0;

import java.lang.ref.WeakReference;

import app.work.LocaleWorker;

public final class TaskRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Each case casts target to the type its kind expects, so a mismatched pair throws
            // ClassCastException.
            case 0: {
                ((ImageLoadAction) this.target).invoke();
                break;
            }
            case 1: {
                LocaleWorker.execute((LocaleWorker) this.target);
                break;
            }
            case 2: {
                ((TextInputLayout)target).editText.requestLayout();
                break;
            }
            case 3: {
                // On API 33+, hands the locales stored by the app to the system locale manager once
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 33) {
                    Context context = (Context) this.target;
                    ComponentName name = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED; once the component is enabled
                    // the whole sync is skipped.
                    if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
                        Locales locales;
                        found: {
                            if (sdk >= 33) {
                                CompactSet<WeakReference<ActivityDelegate>> delegates = ActivityDelegate.activeDelegates;
                                // Walks weak references to activity delegates, skipping entries
                                // whose delegate was collected or has no context.
                                IndexIterator iterator = delegates.new ElementIterator();
                                while (true) {
                                    Object localeManager;
                                    if (iterator.hasNext()) {
                                        ActivityDelegate delegate = (ActivityDelegate) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = delegate.getContext();
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService("locale");
                                    } else {
                                        // Running out of delegates leaves no locale manager, which
                                        // falls to the break below and leaves locales EMPTY.
                                        localeManager = null;
                                    }
                                    // Only the first delegate with a context is used: if its
                                    // context returns no locale service, the loop stops rather
                                    // than trying the next delegate.
                                    if (localeManager != null) {
                                        LocaleList list = ActivityDelegate.LocaleManagerApi.getApplicationLocales(localeManager);
                                        locales = new Locales(new PlatformLocales(list));
                                        // Jumping out of the labelled block skips the EMPTY
                                        // assignment and keeps the locales just read.
                                        break found;
                                    }
                                    break;
                                }
                                locales = Locales.EMPTY;
                            } else {
                                locales = ActivityDelegate.requestedLocales;
                                if (locales == null) {
                                    locales = Locales.EMPTY;
                                }
                            }
                        }
                        // Stored tags are written only when the system holds no app locales, so a
                        // choice the system already knows is not overwritten.
                        if (locales.impl.isEmpty()) {
                            String tags = LocaleStorage.readLocales(context);
                            Object localeManager = context.getSystemService("locale");
                            // Without a locale service the stored tags are not applied, yet the
                            // component is still enabled below, so this restore is not retried.
                            if (localeManager != null) {
                                ActivityDelegate.LocaleManagerApi.setApplicationLocales(localeManager,
                                        ActivityDelegate.LocaleListApi.forLanguageTags(tags));
                            }
                        }
                        // Enables the component with flag 1, DONT_KILL_APP, so the app process
                        // keeps running; afterwards the enabled check above turns false.
                        context.getPackageManager().setComponentEnabledSetting(name, 1, 1);
                    }
                }
                // Set below API 33 and when the component was already enabled too, so the check
                // counts as done on every path.
                ActivityDelegate.frameworkSyncChecked = true;
                break;
            }
            // Any kind above 3, or negative, treats target as a Function0; the value it returns is
            // discarded.
            default: {
                ((Function0) target).invoke();
                break;
            }
        }
    }

}
