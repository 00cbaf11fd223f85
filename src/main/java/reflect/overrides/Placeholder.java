/*
 * Marker interface whose PLACEHOLDER constant is an anonymous, memberless instance.
 */
package reflect.overrides;

public interface Placeholder {
  Placeholder PLACEHOLDER = new Placeholder() {};
}
