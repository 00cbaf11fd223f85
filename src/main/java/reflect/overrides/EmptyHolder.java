/*
 * Exposes one shared EmptyHolderImpl instance as the EMPTY constant.
 */
package reflect.overrides;

public interface EmptyHolder {
  EmptyHolderImpl EMPTY = new EmptyHolderImpl();
}
