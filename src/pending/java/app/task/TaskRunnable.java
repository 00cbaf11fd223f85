/*
 * A Runnable whose kind picks one of two jobs over three untyped slots. Kind 0 passes target as an
 * Object array, payload as a Callable and callback as an AtomicBoolean to TaskUtil.a. Any other
 * kind hands the payload Intent to the x8.i_2 target through d, then calls b(null) on the x6.i_2
 * callback.
 */
package app.task;

import android.content.Intent;

import com.npaw.core.util.thread.TaskUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import x6.i_2;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object callback;

    public TaskRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
        this.callback = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        Object obj2 = this.callback;
        Object obj3 = this.payload;
        switch (this.kind) {
            case 0:
                TaskUtil.a((Object[]) obj, (Callable) obj3, (AtomicBoolean) obj2);
                return;
            default:
                Intent intent = (Intent) obj3;
                i_2 myContentApi = (i_2) obj2;
                // reads a static field so the class is initialised first
                int i = x8.i_2.B;
                x8.i_2 serviceHost = (x8.i_2) obj;
                // Because this runs before the try, a null target fails with NullPointerException
                // and b(null) is then not called.
                serviceHost.getClass();
                // the callback is always completed, even when handling the intent fails
                try {
                    serviceHost.d(intent);
                    return;
                } finally {
                    myContentApi.b(null);
                }
        }
    }
}
