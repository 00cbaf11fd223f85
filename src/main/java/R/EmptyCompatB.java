/*
 * Declares no fields or methods, so it has no behavior of its own.
 */
package R;

public final class EmptyCompatB {
}
