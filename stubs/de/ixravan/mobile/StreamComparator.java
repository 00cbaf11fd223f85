// Stand-in for the Kantar measurement SDK (de.ixravan.mobile, not served by any registry here): matches an offline-buffer entry only to itself.
package de.ixravan.mobile;

import java.util.Comparator;

public class StreamComparator implements Comparator<Object> {
    /** The ring buffer only tests for 0. */
    @Override
    public int compare(Object a, Object b) {
        return a.equals(b) ? 0 : 1;
    }
}
