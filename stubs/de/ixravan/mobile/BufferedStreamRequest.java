// Stand-in for the Kantar measurement SDK (de.ixravan.mobile, not served by any registry here): a request kept in the offline buffer.
package de.ixravan.mobile;

import java.io.Serializable;

public class BufferedStreamRequest implements Serializable {
    private final String uid;

    private final String request;

    public BufferedStreamRequest(String uid, String request) {
        this.uid = uid;
        this.request = request;
    }

    public String getUid() {
        return uid;
    }

    public String getRequest() {
        return request;
    }
}
