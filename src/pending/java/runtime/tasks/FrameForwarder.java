package runtime.tasks;

import android.view.Choreographer;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CancellableContinuation;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlinx.coroutines.scheduling.DefaultScheduler;

final public class FrameForwarder implements Choreographer.FrameCallback {
   public final CancellableContinuation callback;

   public FrameForwarder(CancellableContinuation callback) {
      this.callback = callback;
   }

   /**
    * Resumes callback on the main dispatcher with the frame time in nanoseconds as its result.
    */
   @Override
   public final void doFrame(long frameTimeNanos) {
      DefaultScheduler scheduler = Dispatchers.scheduler;
      MainCoroutineDispatcher dispatcher = MainDispatcherLoader.dispatcher;
      this.callback.resumeOn(dispatcher, frameTimeNanos);
   }
}
