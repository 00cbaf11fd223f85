/*
 * Declares one callback, onStateChanged, that is handed a StateSnapshot.
 */
package app.state3;

public interface StateListener<StateT> {

    void onStateChanged(f7.StateSnapshot state);
}
