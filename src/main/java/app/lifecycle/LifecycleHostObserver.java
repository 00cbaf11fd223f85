/*
 * Attaches a ViewLifecycleObserver for the captured host to the lifecycle of each view lifecycle
 * owner it receives, building a new observer for every non-null value.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class LifecycleHostObserver implements Observer {
    public final FragmentViewBindingProperty host;

    public LifecycleHostObserver(FragmentViewBindingProperty fragmentViewBindingProperty) {
        host = fragmentViewBindingProperty;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LifecycleOwner viewLifecycleOwner = (LifecycleOwner) obj;
        // A null owner has no lifecycle to attach to, so the value is dropped without effect.
        if (viewLifecycleOwner == null) {
            return;
        }

        viewLifecycleOwner.getLifecycle().addObserver(new ViewLifecycleObserver(host));
    }
}
