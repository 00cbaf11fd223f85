// Stand-in for the Kantar measurement SDK (de.ixravan.mobile, not served by any registry here): hands each request and status to the debug observers.
package de.ixravan.mobile;

import java.util.Map;
import java.util.Observable;

public class KMAObservableStreaming extends Observable {
    public void triggernotify(Map<String, String> data) {
        setChanged();
        notifyObservers(data);
    }
}
