/*
 * Returns a new, not yet completed raw CompletableFuture on each call.
 */
package futures;

import java.util.concurrent.CompletableFuture;

public final class FutureFactory {
  public static CompletableFuture create() {
    return new CompletableFuture<>();
  }
}
