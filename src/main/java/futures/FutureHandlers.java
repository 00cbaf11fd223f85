/*
 * Attaches handler to future through handle and does not keep the dependent future that handle
 * returns.
 */
package futures;

import java.util.concurrent.CompletableFuture;

public final class FutureHandlers {
  public static void handleFuture(CompletableFuture future, java.util.function.BiFunction handler) {
    future.handle(
        handler
    );
  }
}
