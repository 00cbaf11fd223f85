// Stand-in for the Kantar measurement SDK (de.ixravan.mobile, not served by any registry here): one tracked stream; it measures and sends nothing.
package de.ixravan.mobile;

import java.util.Map;
import java.util.UUID;

public class Stream {
    private final SpringStreamsBase springStreams;

    private final String uid = UUID.randomUUID().toString();

    public Stream(SpringStreamsBase springStreams, String name, StreamAdapter adapter,
            Map<String, Object> atts, String m2data) {
        this.springStreams = springStreams;
    }

    public String getUid() {
        return uid;
    }

    /** The stand-in keeps no clock offset. */
    public long getDiff() {
        return 0;
    }

    public void update(long diff) {
    }

    public void sync(long diff) {
    }

    /** A stopped stream leaves the tracker's set of active streams. */
    public void stop() {
        springStreams.unregister(this);
    }
}
