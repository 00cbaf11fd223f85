/*
 * Choreographer frame callback that resumes the stored Resumable with the frame time in
 * nanoseconds, on the dispatcher held by MainDispatcherHolder.
 */
package runtime.tasks;

import android.view.Choreographer;

import core.DispatcherDefaults;
import core.MainDispatcher;
import core.Resumable;

import dispatch.MainDispatcherHolder;

import scheduling.Scheduler;

final public class FrameForwarder implements Choreographer.FrameCallback {
   public final Resumable callback;

   public FrameForwarder(Resumable callback) {
      this.callback = callback;
   }

   @Override
   public final void doFrame(long frameTimeNanos) {
      Scheduler scheduler = DispatcherDefaults.scheduler;
      MainDispatcher dispatcher = MainDispatcherHolder.dispatcher;
      this.callback.resumeOn(dispatcher, frameTimeNanos);
   }
}
