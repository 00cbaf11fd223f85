package binding;

/**
 * Marks a class that holds references to the views of one layout, fixed at construction.
 */
public interface Binding {
}
